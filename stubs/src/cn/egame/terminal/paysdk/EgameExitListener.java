package cn.egame.terminal.paysdk;

/** Stand-in for the carrier's pay SDK (billing); the SDK and its pay service are not here. */
public interface EgameExitListener {
	void exit();

	void cancel();
}
