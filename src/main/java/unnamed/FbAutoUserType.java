/*
 * Buy channel that keeps the base channel behaviour but reports FB_AUTO as its second user type.
 */
package unnamed;

import com.gardetra.buychannel.bean.UserTypeInfo;

public class FbAutoUserType extends BuyChannel {

    public FbAutoUserType(ChannelConfig channelConfig) {
        super(channelConfig);
    }

    @Override
    public UserTypeInfo.SecondUserType getSecondUserType() {
        return UserTypeInfo.SecondUserType.FB_AUTO;
    }
}
