/*
 * Runs aapt2 on target/app.ap_ and checks its dump text against BuildConfig constants and every R
 * id.
 */
package de.ralvanex.cew.python;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Checks the built package against BuildConfig and R. */
public class AppTest {
  private static String dump(String what) throws Exception {
    // The command is split on single spaces, so no argument may contain a space; only stdout is
    // read.
    Process aapt2 = new ProcessBuilder(("aapt2 dump " + what + " target/app.ap_").split(" ")).start();
    return new String(aapt2.getInputStream().readAllBytes());
  }

  @Test
  public void buildConfigDescribesPackage() throws Exception {
    assertTrue(dump("badging").startsWith(String.format("package: name='%s' versionCode='%d' versionName='%s' ",
        BuildConfig.APPLICATION_ID, BuildConfig.VERSION_CODE, BuildConfig.VERSION_NAME)));
  }

  @Test
  public void everyIdResolves() throws Exception {
    String resources = dump("resources");
    for (var type : R.class.getDeclaredClasses()) {
      for (var field : type.getFields()) {
        // An int field app_name in R.string holding 0x7f010000 must appear as "resource 0x7f010000
        // string/app_name" plus a newline.
        String line = String.format("resource 0x%08x %s/%s\n", field.getInt(null), type.getSimpleName(), field.getName());
        assertTrue(line, resources.contains(line));
      }
    }
    // Dot stops at newlines, so each line keeps only the text after its last android: minus any
    // (0x…) part; the three attributes must end up adjacent, in this order.
    String manifest = dump("xmltree --file AndroidManifest.xml").replaceAll(".*android:|\\(0x.*\\)", "");
    assertTrue(manifest.contains(String.format("theme=@0x%x\nlabel=@0x%x\nicon=@0x%x",
        R.style.Theme_App_SplashScreen, R.string.app_name, R.mipmap.ic_launcher)));
  }
}
