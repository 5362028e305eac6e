/*
 * Builds a Post2 snapshot from the editor's paper and its child views, converting on-screen
 * positions and sizes through CompMetrics.toVirtualPos. The post and the background image both use
 * a fixed 10000 × 14030 extent with unit "BASISPOINT". Images and texts share one running position
 * counter, so all image items are numbered before any text item, however they are interleaved
 * among the children. An image whose url is null carries its bitmap and an empty url instead,
 * which marks it for upload by PostSaver; if neither is present, export throws.
 */
package com.zennolix.doy.compose.loadsave

import androidx.core.view.children
import com.zennolix.doy.compose.items.CompImageItem
import com.zennolix.doy.compose.items.CompTextItem
import com.zennolix.doy.compose.manager.CompMetrics
import com.zennolix.doy.compose.paper.CompPaper
import com.zennolix.doy.model2.ClientType
import com.zennolix.doy.model2.Post2
import com.zennolix.doy.model2.PostContent2
import com.zennolix.doy.model2.PostImage2

/**
 * 사용자가 편집한 Compose 에디터의 결과물을 기반으로 Post2 객체를 생성
 */
class PostExporter {
    /**
     * When targetPost is given, it supplies id, createDate and writeDate, so an edited post keeps
     * its identity; otherwise id is empty and both dates are the current time.
     */
    fun export(uid: String, paper: CompPaper, cm: CompMetrics, targetPost: Post2?, templateId: Long): Post2 = run {
        val now = System.currentTimeMillis()
        val contents = ArrayList<PostContent2>()
        val images = ArrayList<PostImage2>()

        // contents and images are passed in as the live lists and filled below, so the returned
        // post sees every later add.
        val post = Post2(
            id = targetPost?.id ?: "", // 현재는 Post ID를 그대로 사용하도록 함
            uid = uid,
            thumbnailUrl = "",
            previewUrl = "",
            width = 10000,
            height = 14030,
            unit = "BASISPOINT",
            bgColor = paper.backColor,
            createDate = targetPost?.createDate ?: now,
            writeDate = targetPost?.writeDate ?: now,
            clientType = ClientType.ANDROIDAPP,
            templateId = templateId,
            contents = contents,
            images = images,
        )

        // 배경 이미지
        if (paper.getHasImage()) {
            // Position -1 sets the background apart from the 0-based numbering of foreground
            // items; it covers the whole extent from the origin with no rotation.
            val compImage = PostImage2(
                url = paper.url ?: "",
                position = -1,
                posX = 0,
                posY = 0,
                width = 10000,
                height = 14030,
                rotate = 0,
                background = true,
                opacity = paper.backgroundImageAlpha
            )

            if (paper.url == null) {
                compImage.bitmap = paper.bitmap ?: throw Exception("No background bitmap image")
            }

            images.add(compImage)
        }

        // 이미지와 텍스트가 하나의 순번을 이어서 사용
        var currIndex = 0

        // Example: children [text, image, image, text] give the images positions 0 and 1 and the
        // texts positions 2 and 3.
        for (child in paper.children) {
            if (child is CompImageItem) {
                val compImage = PostImage2(
                    url = child.url ?: "",
                    position = currIndex++,
                    posX = cm.toVirtualPos(child.getPosX()),
                    posY = cm.toVirtualPos(child.getPosY()),
                    width = cm.toVirtualPos(child.width),
                    height = cm.toVirtualPos(child.height),
                    rotate = child.getAngle(),
                    background = false,
                    opacity = 1f
                )
                if (child.url == null) {
                    compImage.bitmap = child.bitmap ?: throw Exception("No foreground bitmap image")
                }
                images.add(compImage)
            }
        }

        for (child in paper.children) {
            if (child is CompTextItem) {
                // Blank text items are dropped without using up a position, so the numbering stays
                // contiguous.
                if (child.text.isNotBlank())
                {
                    val content = PostContent2(
                        text = child.text,
                        position = currIndex++,
                        color = child.color,
                        gravity = child.textGravity,
                        fontName = child.fontName,
                        fontSize = cm.toVirtualPos(child.fontSize).toFloat(),
                        posX = cm.toVirtualPos(child.getPosX()),
                        posY = cm.toVirtualPos(child.getPosY()),
                        width = cm.toVirtualPos(child.width),
                        height = cm.toVirtualPos(child.height),
                        bgColor = child.bgColor,
                        bgStyle = child.bgStyle,
                        rotate = child.getAngle(),
                        lines = child.getLines()
                    )
                    contents.add(content)
                }
            }
        }

        return@run post
    }

}
