// Stand-in for the host IDE's semantic version.
package com.intellij.util.text

/**
 * Discards raw, which IntelliJ's SemVer keeps.
 */
class SemVer(raw: String, val major: Int, val minor: Int, val patch: Int) {
  fun isGreaterOrEqualThan(major: Int, minor: Int, patch: Int) =
    if (this.major != major) this.major > major else if (this.minor != minor) this.minor > minor else this.patch >= patch
}
