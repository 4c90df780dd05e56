package org.syvirex.platformsdk;

/**
 * Stand-in for the game engine's JNI bridge of pay results; the native engine is not here.
 * It keeps the last result it was told.
 */
public class TPSDKNatives {
	public static Object[] lastPayResult = null;

	public static void OnPayResult(int result, String productId, String orderId) {
		lastPayResult = new Object[] {result, productId, orderId};
	}
}
