package com.jalnorex.common.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The device id's file store: an id kept in the settings is written back to the id file. */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdUtilsTest {

    @Test
    public void theSavedIdIsWrittenBackToTheIdFileItReadsFrom() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PreferenceUtils.getInstance().putString("devices_id", "a1b2c3d4");

        DeviceIdUtils.initDeviceId(app);

        assertEquals("a1b2c3d4", DeviceIdUtils.readStoredDeviceId(app));
    }
}
