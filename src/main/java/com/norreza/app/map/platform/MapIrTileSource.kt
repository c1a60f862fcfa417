package com.norreza.app.map.platform

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase
import org.osmdroid.util.MapTileIndex

/**
 * Raster tiles of the second map engine. osmdroid sends the `x-api-key` header that
 * initMapPlatform puts on its shared configuration with every tile request.
 */
object MapIrTileSource : OnlineTileSourceBase(
    "MapIr",
    0,
    19,
    256,
    ".png",
    arrayOf("https://map.ir/shiveh/xyz/1.0.0/Shiveh:Shiveh@EPSG:3857@png/"),
    "© Map.ir",
) {
    override fun getTileURLString(pMapTileIndex: Long): String =
        baseUrl + MapTileIndex.getZoom(pMapTileIndex) + "/" + MapTileIndex.getX(pMapTileIndex) + "/" +
            MapTileIndex.getY(pMapTileIndex) + mImageFilenameEnding
}
