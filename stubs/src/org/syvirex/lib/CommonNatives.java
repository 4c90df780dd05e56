package org.syvirex.lib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game engine's JNI bridge; the native engine and its Lua are not here.
 * Share params are what whoever plays the engine put in; Lua lines are kept as the engine
 * would run them.
 */
public class CommonNatives {
	public static final Map<Integer, String> shareParams = new HashMap<Integer, String>();
	public static final List<String> luaLines = new ArrayList<String>();

	public static String GetShareParams(int which) {
		String param = shareParams.get(which);
		return param == null ? "" : param;
	}

	public static void CallLuaString(String lua) {
		luaLines.add(lua);
	}
}
