package com.teldaza.app.interf;

public interface OrderLinstenner {

    public void onNewOrder( int index);

    /**
     * Passes the order id, its slot index and a type code.
     */
    public void onErrorOrder(String order_id, int index, int type);
}
