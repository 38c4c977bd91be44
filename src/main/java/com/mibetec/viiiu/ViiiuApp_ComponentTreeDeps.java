/*
 * Empty package-private class with no members, fields or methods.
 */
package com.mibetec.viiiu;

class ViiiuApp_ComponentTreeDeps {
}
