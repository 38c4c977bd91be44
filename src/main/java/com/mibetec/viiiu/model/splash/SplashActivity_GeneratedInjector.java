/*
 * Declares the one method through which a SplashActivity instance receives its injected
 * dependencies.
 */
package com.mibetec.viiiu.model.splash;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
