// Stand-in for the game-union SDK's empowerment settings: the reward per episode watched, in
// hundredths of a yuan.
package com.ss.union.game.sdk.core.base.empower.in;

public interface IEmpowerService {
    int getEachEpisodeReward();
}
