/*
 * Concrete organic result whose second user type is ORGNIC; OrganicStrategy returns it, and the
 * store records that type's numeric value.
 */
package com.gardetra.buychannel;

import com.gardetra.buychannel.bean.UserTypeInfo;

public class OrganicChannel extends OrganicBuyChannel {
    public OrganicChannel(String utmSource, String associatedObj) {
        super(utmSource, associatedObj);
    }

    @Override
    public UserTypeInfo.SecondUserType getSecondUserType() {
        return UserTypeInfo.SecondUserType.ORGNIC;
    }
}
