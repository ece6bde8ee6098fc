/*
 * Collects server addresses in a list that starts out null; addServerAddress creates the list on
 * first use.
 */
package com.pritenix.netsdk;

import java.util.ArrayList;

public class XinXinServerAddressList {
    public ArrayList<XinXinServerAddress> addrArray;

    public void setServerAddressList(ArrayList<XinXinServerAddress> addraddrArray) {
        // Stores the caller's list as given, so later changes to that list show here.
        addrArray = addraddrArray;
    }

    public void addServerAddress(XinXinServerAddress serveraddr) {
        if (addrArray == null) {
            addrArray = new ArrayList<XinXinServerAddress>();
        }

        addrArray.add(serveraddr);
    }
}
