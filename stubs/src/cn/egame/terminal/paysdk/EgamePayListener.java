package cn.egame.terminal.paysdk;

import java.util.Map;

/** Stand-in for the carrier's pay SDK (billing); the SDK and its pay service are not here. */
public interface EgamePayListener {
	void paySuccess(Map<String, String> params);

	void payFailed(Map<String, String> params, int errorInt);

	void payCancel(Map<String, String> params);
}
