// Stand-in for the LG SDK's redemption-code service (no member is used).
package com.ss.union.game.sdk.redemptionCode;

public interface IRedemptionCodeService {
}
