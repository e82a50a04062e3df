/*
 * Carries one ConfigEntity in a public, reassignable field set by the constructor.
 */
package com.wellevik.android.events;

import com.wellevik.android.model.scratch.ConfigEntity;
import com.garmerel.baselib.misc.Placeholder;

public class ConfigEvent extends Placeholder
{
    public ConfigEntity config;

    public ConfigEvent( ConfigEntity config )
    {
        this.config = config;
    }
}
