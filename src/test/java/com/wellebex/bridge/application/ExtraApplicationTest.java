/*
 * Checks that the application built from the manifest registered its routes at start-up: a route
 * path resolves to a LogProvider instance.
 */
package com.wellebex.bridge.application;

import static org.junit.Assert.assertTrue;

import com.wellebex.base.application.WellebexApplication;
import com.wellebex.router.RouterFacade;
import com.wellebex.systemset.providers.LogProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest's application runs ExtraApplication, whose RouterFacade.init makes the routes resolve. */
@RunWith(RobolectricTestRunner.class)
public class ExtraApplicationTest {

  @Test
  public void appStartRegistersTheRoutes() {
    assertTrue(RuntimeEnvironment.getApplication() instanceof WellebexApplication);
    // Route resolution only succeeds if the app start ran the router's init.
    assertTrue(RouterFacade.build("/bridge/LogProvider").navigation() instanceof LogProvider);
  }
}
