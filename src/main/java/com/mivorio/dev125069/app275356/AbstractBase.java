/*
 * Empty abstract class; it declares no fields, methods or constructors.
 */
package com.mivorio.dev125069.app275356;

public abstract class AbstractBase {

}
