/*
 * Builds ClassIdentifier values for standard names and inverts maps. Each public create method
 * forwards to a builder further down. Each builder pairs a package taken from the StandardIds
 * singleton with a SimpleName made from the given string. Two builders derive the short name from
 * another name instead: one appends the array class's short name, the other puts a U in front.
 * invertEntries swaps the keys and values of a map into a LinkedHashMap.
 */
package cn.evvitra.ad.inland.support;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

public abstract class BuiltinNameFactory {
    /**
     * Each create method returns exactly what its matching builder below returns, so callers may
     * use either name.
     */
    public static final ClassIdentifier createReflectId(String str) {
        return reflectId(str);
    }

    public static final ClassIdentifier createBaseId(String str) {
        return baseId(str);
    }

    public static final ClassIdentifier createRangesId(String str) {
        return rangesId(str);
    }

    public static final ClassIdentifier createAnnotationId(String str) {
        return annotationId(str);
    }

    public static final ClassIdentifier createJvmId(String str) {
        return jvmId(str);
    }

    public static final ClassIdentifier createInternalId(String str) {
        return internalId(str);
    }

    public static final ClassIdentifier createCoroutinesId(String str) {
        return coroutinesId(str);
    }

    public static final ClassIdentifier createCollectionsId(String str) {
        return collectionsId(str);
    }

    /**
     * Forwards to invertEntries, so the same rules apply: the map must be non-null and its values
     * become keys.
     */
    public static final Map invertMap(Map map) {
        return invertEntries(map);
    }

    public static final ClassIdentifier concatWithSuffix(SimpleName name) {
        return concatNames(name);
    }

    public static final ClassIdentifier withUPrefix(ClassIdentifier classId) {
        return prefixWithU(classId);
    }

    /**
     * Every builder of this shape differs only in which StandardIds package it reads; the string
     * becomes the short name unchanged.
     */
    public static final ClassIdentifier reflectId(String str) {
        return new ClassIdentifier(StandardIds.INSTANCE.reflectPackage(), SimpleName.identifier(str));
    }

    public static final ClassIdentifier rangesId(String str) {
        return new ClassIdentifier(StandardIds.INSTANCE.rangesPackage(), SimpleName.identifier(str));
    }

    public static final ClassIdentifier baseId(String str) {
        return new ClassIdentifier(StandardIds.INSTANCE.basePackage(), SimpleName.identifier(str));
    }

    public static final ClassIdentifier collectionsId(String str) {
        return new ClassIdentifier(StandardIds.INSTANCE.collectionsPackage(), SimpleName.identifier(str));
    }

    public static final ClassIdentifier annotationId(String str) {
        return new ClassIdentifier(StandardIds.INSTANCE.annotationPackage(), SimpleName.identifier(str));
    }

    public static final ClassIdentifier jvmId(String str) {
        return new ClassIdentifier(StandardIds.INSTANCE.jvmPackage(), SimpleName.identifier(str));
    }

    /**
     * Swaps keys and values while keeping the source iteration order. When two entries share a
     * value, the one iterated later overwrites the earlier key, so the result can be smaller than
     * the input.
     */
    public static final Map invertEntries(Map map) {
        Set<Map.Entry> entrySet = map.entrySet();
        // The initial capacity is derived from the entry count through helper calls. It only
        // affects allocation, not the result.
        LinkedHashMap linkedHashMap = new LinkedHashMap(RangeUtils.atLeast(MapUtils.mapCapacity(CollectionUtils2.sizeOrDefault(entrySet, 10)), 16));
        for (Map.Entry entry : entrySet) {
            // The Pair holds value first and key second, so put stores the old value as the new
            // key.
            Pair pair = Tuples.pair(entry.getValue(), entry.getKey());
            linkedHashMap.put(pair.getFirst(), pair.getSecond());
        }
        return linkedHashMap;
    }

    public static final ClassIdentifier concatNames(SimpleName name) {
        StandardIds standardIds = StandardIds.INSTANCE;
        // The result lives in the array class's package, and its short name is the given name
        // followed by the array class's short name. For example, name Int with an array short name
        // Array gives IntArray.
        return new ClassIdentifier(standardIds.arrayClassId().getPackageName(), SimpleName.identifier(name.getIdentifier() + standardIds.arrayClassId().getShortName().getIdentifier()));
    }

    public static final ClassIdentifier internalId(String str) {
        return new ClassIdentifier(StandardIds.INSTANCE.internalPackage(), SimpleName.identifier(str));
    }

    public static final ClassIdentifier coroutinesId(String str) {
        return new ClassIdentifier(StandardIds.INSTANCE.coroutinesPackage(), SimpleName.identifier(str));
    }

    public static final ClassIdentifier prefixWithU(ClassIdentifier classId) {
        // Only the short name of classId is used, and its package is dropped; the result always
        // sits in the base package. For example, short name Int becomes UInt.
        return new ClassIdentifier(StandardIds.INSTANCE.basePackage(), SimpleName.identifier("U" + classId.getShortName().getIdentifier()));
    }
}
