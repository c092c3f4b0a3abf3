/*
 * Returns a package's signers through GET_SIGNING_CERTIFICATES and signingInfo, the API 28 way to
 * read them.
 */
package app.core;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

/** Reads a package's signing certificates with the API 28 call. */
public final class SignatureReaderApi28 extends MultiTypeHelper {
    public SignatureReaderApi28(int kind) {
        super(kind);
    }

    @Override
    public Signature[] getSignatures(PackageManager packageManager, String pkgName) throws PackageManager.NameNotFoundException {
        // An unknown package name throws NameNotFoundException to the caller, as the signature
        // declares.
        return packageManager.getPackageInfo(pkgName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.getApkContentsSigners();
    }
}
