/*
 * Declares the application's injection hook; SingletonC in ViiiuApp_HiltComponents implements it.
 */
package com.mibetec.viiiu;

public interface ViiiuApp_GeneratedInjector {
  void injectViiiuApp(ViiiuApp viiiuApp);
}
