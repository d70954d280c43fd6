/*
 * Registers one listener per action name with BasePlatformTool, so an action string can later be
 * routed to the matching PlatformTool class. init must run before any such action is dispatched.
 */
package com.selsalin.platform;

public class BasePlatformToolInit {
	public static void init() {
        // Each key is spelled exactly like the listener's class name, so a caller names an action
        // by its class name.
        BasePlatformTool.addActionListener("PlatformToolActivate",
                new PlatformToolActivate());
        BasePlatformTool.addActionListener("PlatformToolCharge",
                new PlatformToolCharge());
        BasePlatformTool.addActionListener("PlatformToolDeleteDownloadFile",
                new PlatformToolDeleteDownloadFile());
        BasePlatformTool.addActionListener("PlatformToolInit",
                new PlatformToolInit());
        BasePlatformTool.addActionListener("PlatformToolLogin",
                new PlatformToolLogin());
        BasePlatformTool.addActionListener("PlatformToolUpdate",
                new PlatformToolUpdate());
        BasePlatformTool.addActionListener("PlatformToolNotification",
                new PlatformToolNotification());
        BasePlatformTool.addActionListener("PlatformToolMTA",
                new PlatformToolMTA());
    }
}
