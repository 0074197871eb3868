/*
 * Channel variant that hands its configuration to the base class and reports the ADWORDS_NOTAUTO
 * second-level user type.
 */
package unnamed;

import com.gardetra.buychannel.bean.UserTypeInfo;

public class AdwordsNotAutoUserType extends BuyChannel {
    public AdwordsNotAutoUserType(ChannelConfig config) {
        super(config);
    }

    @Override
    public UserTypeInfo.SecondUserType getSecondUserType() {
        return UserTypeInfo.SecondUserType.ADWORDS_NOTAUTO;
    }
}
