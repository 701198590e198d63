// Stand-in for the LG SDK's redemption-code service.
package com.ss.union.game.sdk.redemptionCode;

public class RedemptionCodeServiceImpl implements IRedemptionCodeService {
    private static final RedemptionCodeServiceImpl INSTANCE = new RedemptionCodeServiceImpl();

    public static RedemptionCodeServiceImpl getInstance() {
        return INSTANCE;
    }
}
