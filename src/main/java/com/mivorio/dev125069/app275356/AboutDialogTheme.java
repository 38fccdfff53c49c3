/*
 * Declares an empty final subclass of AbstractBase that adds no members.
 */
package com.mivorio.dev125069.app275356;

public final class AboutDialogTheme extends AbstractBase {

}
