/*
 * Runs as a JUnit test only to host the activity. It asserts nothing and fails only if reading the
 * file or an action throws.
 */
package com.selsalin.tank.perfectfight;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The start: Robolectric hosts Perfectfight; each line of the file named by -Dactions goes to doPlatformAction. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void launch() throws Exception {
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(Perfectfight.class).setup();
		// Without -Dactions the property is null, Paths.get throws and the run fails.
		for (String line : Files.readAllLines(Paths.get(System.getProperty("actions")))) {
			System.out.println("doPlatformAction " + line + " returns \"" + Perfectfight.doPlatformAction(line) + "\"");
			// Runs every posted task, delayed ones too, so each action's callbacks print before
			// the next line.
			shadowOf(Looper.getMainLooper()).runToEndOfTasks();
		}
	}
}
