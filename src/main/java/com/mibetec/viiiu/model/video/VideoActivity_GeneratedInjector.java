/*
 * Declares the one method through which a VideoActivity instance receives its injected
 * dependencies.
 */
package com.mibetec.viiiu.model.video;

public interface VideoActivity_GeneratedInjector {
  void injectVideoActivity(VideoActivity videoActivity);
}
