/*
 * Declares the one method through which a PushResourceActivity instance receives its injected
 * dependencies.
 */
package com.mibetec.viiiu.model.square;

public interface PushResourceActivity_GeneratedInjector {
  void injectPushResourceActivity(PushResourceActivity pushResourceActivity);
}
