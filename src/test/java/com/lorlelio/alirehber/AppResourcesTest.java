/*
 * Checks under Robolectric that the app's generated resource table, manifest and themes agree with
 * the packaged resources. One test walks every field of every nested class of R and checks that
 * each id resolves back to itself and can be loaded. The other tests read the manifest's
 * application info and the resolved theme and setting values. The tests share only the application
 * context and its Resources.
 */
package com.lorlelio.alirehber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final Resources res = context.getResources();

  @Test
  public void everyIdOfRResolvesToItsOwnTypeAndNameAndOpens() throws Exception {
    int count = 0;
    for (Class<?> type : R.class.getDeclaredClasses()) {
      String typeName = type.getSimpleName();
      for (Field field : type.getDeclaredFields()) {
        // R's nested classes hold static int fields, so getInt(null) reads each id without an
        // instance.
        int id = field.getInt(null);
        String entry = res.getResourceEntryName(id);
        assertEquals(typeName, res.getResourceTypeName(id));
        // Resource names may contain dots, which appear as underscores in R field names, so
        // Theme.App.SplashScreen must match the field Theme_App_SplashScreen.
        assertEquals(field.getName(), entry.replace('.', '_'));
        assertEquals(id, res.getIdentifier(entry, typeName, context.getPackageName()));
        if (typeName.equals("drawable") || typeName.equals("mipmap")) {
          assertNotNull(entry, context.getDrawable(id));
        } else if (typeName.equals("raw")) {
          // Opening and closing the stream shows the raw file is packaged and readable; a missing
          // file throws and fails the test.
          res.openRawResource(id).close();
        }
        count++;
      }
    }
    // This is the exact number of fields across all R classes, so adding or removing any resource
    // changes it and fails this assertion.
    assertEquals(51, count);
  }

  @Test
  public void manifestTakesLabelIconsAndThemeFromResources() {
    ApplicationInfo app = context.getApplicationInfo();
    assertEquals("com.lorlelio.alirehber", app.packageName);
    assertEquals(R.string.app_name, app.labelRes);
    assertEquals(R.mipmap.ic_launcher, app.icon);
    assertEquals(R.mipmap.ic_launcher_round, app.roundIconRes);
    assertEquals(R.style.AppTheme, app.theme);
  }

  @Test
  public void themesAndSettingsGiveTheirValues() {
    Resources.Theme splash = res.newTheme();
    splash.applyStyle(R.style.Theme_App_SplashScreen, true);
    TypedArray a = splash.obtainStyledAttributes(new int[] {android.R.attr.colorPrimary,
        android.R.attr.colorPrimaryDark, android.R.attr.windowBackground, android.R.attr.windowActionBar});
    assertEquals(R.color.colorPrimary, a.getResourceId(0, 0));
    assertEquals(R.color.colorPrimaryDark, a.getResourceId(1, 0));
    assertEquals(R.color.splashscreen_background, a.getResourceId(2, 0));
    // The default passed is true, so a false result can only come from the theme setting
    // windowActionBar to false.
    assertFalse(a.getBoolean(3, true));
    // The returned color is ignored; the call only fails, by throwing, when the color resource is
    // missing.
    res.getColor(R.color.iconBackground, null);

    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertTrue(res.getString(R.string.expo_splash_screen_resize_mode).matches("contain|cover|native"));
    assertTrue(res.getString(R.string.expo_splash_screen_status_bar_translucent).matches("true|false"));
    assertTrue(res.getString(R.string.expo_system_ui_user_interface_style).matches("light|dark|automatic"));
  }
}
