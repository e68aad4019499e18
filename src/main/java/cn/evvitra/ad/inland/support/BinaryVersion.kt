/*
 * Holds a version as a list of integer components and compares it to other versions. Any missing
 * major, minor or patch reads as -1. Ordering and compatibility checks use only the first three
 * components, while equality and hashing also include any later ones.
 */
package cn.evvitra.ad.inland.support

public abstract class BinaryVersion(private vararg val numbers: Int) {
    public val major: Int = numbers.getOrNull(0) ?: -1
    public val minor: Int = numbers.getOrNull(1) ?: -1
    private val patch: Int = numbers.getOrNull(2) ?: -1
    /**
     * Components after the third are kept as extras. More than 1024 components makes the
     * constructor throw IllegalArgumentException.
     */
    private val extras: List<Int> = if (numbers.size > 3) {
        require(numbers.size <= 1024) { "BinaryVersion with length more than 1024 are not supported. Provided length ${numbers.size}." }
        numbers.asList().subList(3, numbers.size).toList()
    } else {
        emptyList<Int>()
    }

    /**
     * Returns at the first component that differs. For example, 1.4.0 against (1, 3, 9) is true
     * once minor is compared, and patch is never looked at.
     */
    public fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major > major) return true
        if (this.major < major) return false
        if (this.minor > minor) return true
        if (this.minor < minor) return false
        return this.patch >= patch
    }

    public fun isAtLeastVersion(version: BinaryVersion): Boolean = isAtLeast(version.major, version.minor, version.patch)

    public fun isAtMost(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major < major) return true
        if (this.major > major) return false
        if (this.minor < minor) return true
        if (this.minor > minor) return false
        return this.patch <= patch
    }

    /**
     * With major 0, the minors must match exactly. Otherwise the majors must match and
     * ourVersion's minor may be newer, so 1.2 is compatible with 1.5 but not with 1.1 or 2.2.
     */
    public fun isCompatibleWith(ourVersion: BinaryVersion): Boolean {
        return if (major == 0) {
            ourVersion.major == 0 && minor == ourVersion.minor
        } else {
            major == ourVersion.major && minor <= ourVersion.minor
        }
    }

    public fun toArray(): IntArray = numbers

    override fun equals(other: Any?): Boolean {
        // Compares runtime classes, so two different subclasses with the same numbers are not
        // equal.
        if (other == null || this::class != other::class) return false

        return major == (other as BinaryVersion).major &&
                minor == other.minor &&
                patch == other.patch &&
                extras == other.extras
    }

    override fun hashCode(): Int {
        var result = major
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + extras.hashCode()
        return result
    }

    /**
     * Output stops at the first -1, so (1, 2) prints "1.2" and an empty version prints "unknown".
     */
    override fun toString(): String =
        toArray().takeWhile { it != -1 }.joinToString(".").ifEmpty { "unknown" }

    public companion object
}
