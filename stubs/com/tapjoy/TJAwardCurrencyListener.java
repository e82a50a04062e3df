// Stand-in for the Tapjoy SDK, which no registry serves. Not the real service: it connects at once and every placement is ready at once.
package com.tapjoy;

public interface TJAwardCurrencyListener {
    void onAwardCurrencyResponse(String currencyName, int balance);

    void onAwardCurrencyResponseFailure(String error);
}
