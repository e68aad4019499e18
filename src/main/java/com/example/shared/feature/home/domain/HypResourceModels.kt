/*
 * Converts raw JSON strings into UI models. parseHypMoreGames maps every decoded game to an item,
 * and parseHypPageResource returns only the first floor that yields items. A decode failure
 * becomes an empty list or null rather than an exception. Every image path goes through
 * resolveHypImageUrl.
 */
package com.example.shared.feature.home.domain

import com.example.shared.base.network.provider.jsonParserProvider

fun parseHypMoreGames(rawJson: String, imageBaseUrl: String?): List<HypResourceItemUiModel> {
    val response = runCatching {
        jsonParserProvider.decodeFromString(
            HypMoreGamesResponse.serializer(),
            rawJson,
        )
    }.getOrNull() ?: return emptyList()
    return response.data.map { item ->
        val gameCode = item.gameCode?.trim().orEmpty()
        // imgs holds its own JSON string; when it is blank or cannot be decoded, images is null
        // and both image URLs end up null.
        val images = item.imgs
            ?.takeUnless { it.isBlank() }
            ?.let { raw ->
                runCatching {
                    jsonParserProvider.decodeFromString(HypMoreGameImages.serializer(), raw)
                }.getOrNull()
            }
        // The id falls back to the game name when the trimmed code is empty, so two games lacking
        // both share an empty id.
        HypResourceItemUiModel(
            id = gameCode.ifEmpty { item.gameName.orEmpty() },
            title = item.gameName.orEmpty(),
            eleValue = gameCode,
            horizontalImageUrl = resolveHypImageUrl(imageBaseUrl, images?.wh169),
            verticalImageUrl = resolveHypImageUrl(imageBaseUrl, images?.wh34),
            elementName = item.gameName.orEmpty(),
        )
    }
}

fun parseHypPageResource(rawJson: String, imageBaseUrl: String?): HypResourceUiModel? {
    val response = runCatching {
        jsonParserProvider.decodeFromString(HypPageResourceResponse.serializer(), rawJson)
    }.getOrNull() ?: return null
    // A top-level page is used first, then the page resolved from data, then from res; if none is
    // found, the result is null.
    val page = response.page
        ?: response.data?.resolvedPage()
        ?: response.res?.resolvedPage()
        ?: return null
    // Later floors are ignored once one floor produces items, and that floor's model is tagged
    // with page and floor identifiers.
    return page.floors.firstNotNullOfOrNull { floor ->
        floor.toUiModel(imageBaseUrl)?.copy(
            pageCode = page.pageId.orEmpty(),
            pageName = page.alias.orEmpty(),
            floorId = floor.partId.orEmpty(),
            floorName = floor.partName.orEmpty(),
        )
    }
}

fun resolveHypImageUrl(baseUrl: String?, imagePath: String?): String? {
    val normalizedPath = imagePath?.trim().orEmpty()
    if (normalizedPath.isEmpty()) return null
    // Absolute http(s) paths are returned unchanged, even without a base URL.
    if (normalizedPath.startsWith("http://") || normalizedPath.startsWith("https://")) {
        return normalizedPath
    }
    val normalizedBase = baseUrl?.trim().orEmpty()
    if (normalizedBase.isEmpty()) return null
    // Joining base "h/" with path "/a.png" gives "h/a.png", so exactly one slash separates them.
    return "${normalizedBase.trimEnd('/')}/${normalizedPath.trimStart('/')}"
}

private fun HypPageResourceFloor.toUiModel(imageBaseUrl: String?): HypResourceUiModel? {
    val items = data.mapNotNull { it.toUiModel(imageBaseUrl) }
    // A null result makes parseHypPageResource move on to the next floor.
    if (items.isEmpty()) return null
    return HypResourceUiModel(
        id = partId.orEmpty().ifBlank { "hyp-resource" },
        title = partName.orEmpty(),
        showType = showType,
        items = items,
    )
}

private fun HypPageResourceItem.toUiModel(imageBaseUrl: String?): HypResourceItemUiModel? {
    val elevalueValue = eleValue?.trim().orEmpty()
    // The id comes from eleId, then id, then trimmed eleValue, then eleName, and a blank value
    // counts as missing.
    val stableId = eleId.orEmpty().ifBlank { id.orEmpty() }.ifBlank {
        elevalueValue.ifBlank { eleName.orEmpty() }
    }
    return HypResourceItemUiModel(
        id = stableId,
        title = displayName.orEmpty().ifBlank { eleName.orEmpty() },
        eleValue = elevalueValue,
        horizontalImageUrl = resolveHypImageUrl(imageBaseUrl, imageVA),
        verticalImageUrl = resolveHypImageUrl(imageBaseUrl, imageVB),
        elementType = eleType.orEmpty(),
        elementName = eleName.orEmpty(),
    )
}
