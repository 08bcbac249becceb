/*
 * Declares a final subclass that adds no members to its superclass.
 */
package org.andengine.a.a;

public final class a_2 extends org.andengine.d.f.a_2 {

}
