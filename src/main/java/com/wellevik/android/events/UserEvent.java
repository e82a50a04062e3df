/*
 * Carries one User in a public field, stored as given without a null check.
 */
package com.wellevik.android.events;

import com.wellevik.android.model.account.User;
import com.garmerel.baselib.misc.Placeholder;

public class UserEvent extends Placeholder
{
    public User user;

    public UserEvent( User user )
    {
        this.user = user;
    }
}
