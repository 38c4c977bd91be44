/*
 * Declares the one method through which a PositionActivity instance receives its injected
 * dependencies.
 */
package com.mibetec.viiiu.model.square;

public interface PositionActivity_GeneratedInjector {
  void injectPositionActivity(PositionActivity positionActivity);
}
