/*
 * Stand-in for the device: the hidden observer type of the pendant's older Android, which
 * InstallManager names in its reflective installPackage lookup. SDK 35 no longer has it.
 * InstallManager passes no observer, so none of its members is called.
 */
package android.content.pm;

public interface IPackageInstallObserver {
}
