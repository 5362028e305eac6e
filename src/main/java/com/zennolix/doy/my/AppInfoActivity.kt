/*
 * Shows a fixed "about" screen: the installed version string and three blocks of third-party
 * notices, each filled into its own text view once in onCreate. The open-source and image notices
 * are constant strings set as they are. The font notices are built by walking a list of
 * FontLicense records and printing either the Korean or the English font name, depending on the
 * current language code. Custom animations are set right after the screen opens and right after
 * finish, so both the opening and the closing of this screen use the app's own transitions.
 */
package com.zennolix.doy.my

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.zennolix.doy.R
import com.zennolix.doy.utils.AppUtils
import com.support.nam.DeviceInfo

class AppInfoActivity : AppCompatActivity() {

    companion object {
        /**
         * Builds an explicit intent for this screen from whatever context the caller passes. No
         * extras are added, because everything the screen shows comes from the class itself.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, AppInfoActivity::class.java))
        }
    }

    /**
     * Shown word for word. Each library takes a name line and then its link line, and a blank line
     * separates one library from the next. One entry carries two link lines under a single name.
     */
    val ossLicense =
        "Firebase\nhttps://firebase.google.com\n\n" +
        "Image Cropping\nhttps://github.com/Yalantis/uCrop\n\n" +
        "App Guide\nhttps://github.com/worker8/TourGuide\n\n" +
        "Recycler Viewpager\nhttps://github.com/Azoft/CarouselLayoutManager\n" +
        "https://github.com/lsjwzh/RecyclerViewPager\n\n" +
        "Circle Button\nhttps://github.com/markushi/android-circlebutton\n\n" +
        "Retrofit\nhttp://square.github.io/retrofit\n\n" +
        "Glide\nhttps://github.com/bumptech/glide\n\n" +
        "Rx android\nhttps://news.realm.io/kr/news/rxandroid\n\n" +
        "Custom Animator\nhttps://github.com/florent37/ViewAnimator\n\n" +
        "PDF Viewer\nhttps://github.com/barteksc/AndroidPdfViewer\n\n" +
        "Facebook Sdk\nhttps://developers.facebook.com/docs/android\n\n" +
        "Realm\nhttps://realm.io\n\n" +
        "PageFlip\nhttps://github.com/eschao/android-PageFlip\n"

    val imageLicense =
        "Freepik\nhttp://www.freepik.com\n" +
        "Copyright ⓒ 2010-2020 Freepik Company S.L. All rights reserved."

    val fontLicenses = listOf(
        FontLicense("나눔바른고딕", "NanumBarunGothic", "Copyright (c) 2010, NAVER Corporation (http://www.nhncorp.com)"),
        FontLicense("나눔명조", "NanumMyeongjo", "Copyright (c) 2010, NAVER Corporation (http://www.nhncorp.com)"),
        FontLicense("주아체", "BMJUA", "Copyright © 2013, Woowa Brothers Corporation (http://www.woowahan.com)"),
        FontLicense("한나체", "BMHANNA", "Copyright © 2013, Woowa Brothers Corporation (http://www.woowahan.com)"),
        FontLicense("나눔손글씨", "NanumPen", "Copyright (c) 2010, NAVER Corporation (http://www.nhncorp.com)"),
        FontLicense("나눔바른펜", "NanumBarunpen", "Copyright (c) 2010, NAVER Corporation (http://www.nhncorp.com)"),
        FontLicense("미생체", "SDMiSaeng", "Copyright ⓒ 2016 Sandoll Communications Inc. All rights reserved.(http://www.sandoll.co.kr)"),
        FontLicense("고양체", "Goyang", "Copyright © 2015 Goyangcity. All rights reserved.(http://www.goyang.go.kr)"),
        FontLicense("연성체", "BMYEONSUNG", "Copyright © 2013, Woowa Brothers Corporation (http://www.woowahan.com)"),
        FontLicense("도현체", "BMDoHyeon", "Copyright © 2013, Woowa Brothers Corporation (http://www.woowahan.com)"),
        FontLicense("독도체", "KoreaDokdo", "Copyright ⓒ 2012 (주)윤디자인연구소 (http://yoondesign.com)"),
        FontLicense("지영체", "YoonSJY", "Copyright ⓒ 1989-2014 YoonDesign All Rights Reserved. (http://yoondesign.com)"),
        FontLicense("김남윤체", "KimNamyun", "Copyright © 2016 (주)윤디자인연구소. (http://yoondesign.com)"),
        FontLicense("대한체", "Daehan", "Copyright ⓒ 2013-2014 YoonDesign Inc. All rights reserved. (http://yoondesign.com)"),
        FontLicense("나눔스퀘어", "NanumSquareEB", "Copyright ⓒ 2016 NAVER Corporation. All rights reserved. Font designed by Sandoll Communications Inc."),
        FontLicense("독립서체 윤동주 별헤는밤", "YOON-DONG-JU1", "Copyright 2019 GS Caltex - All right reserved."),
        FontLicense("독립서체 한용운", "HAN-YONG-UN", "Copyright 2019 GS Caltex - All right reserved."),
        FontLicense("독립서체 백범김구", "Kim-Gu", "Copyright 2019 GS Caltex - All right reserved."),
        FontLicense("노토산스", "NotoSans-Regular", "Copyright 2015 Google Inc. All Rights Reserved."),
        FontLicense("노토산스 가는체", "NotoSans-Light", "Copyright 2015 Google Inc. All Rights Reserved."),
        FontLicense("노토쉐리프 가는체", "NotoSerif-Light", "Copyright 2015 Google Inc. All Rights Reserved."),
        FontLicense("노토쉐리프", "NotoSerif", "Copyright 2015 Google Inc. All Rights Reserved."),
        FontLicense("을지로체", "BMEULJIROTTF", "© Copyright WOOWA BROTHERS Corp. All right reserved. Font Designed by Sandoll Inc."),
        FontLicense("쿠키런블랙", "CookieRun-Black", "Copyright © 2019 Devsisters Corp. All Rights Reserved."),
        FontLicense("빙그레 메로나체", "BinggraeMelona", "Copyright (C) BINGGRAE. and YoonDesign Inc. All rights reserved."),
        FontLicense("빙그레체", "Binggrae", "Copyright (C) BINGGRAE . and YoonDesign Inc. All rights reserved."),
        FontLicense("나눔나무정원", "NanumNaMuJeongWeon", "Copyright © 2019 NAVER Corporation. All rights reserved. Font created by CLOVA AI OCR Team."),
        FontLicense("나눔한윤체", "NanumHanYunCe", "Copyright © 2019 NAVER Corporation. All rights reserved. Font created by CLOVA AI OCR Team."),
        FontLicense("나눔범솜체", "NanumBeomSomCe", "Copyright © 2019 NAVER Corporation. All rights reserved. Font created by CLOVA AI OCR Team."),
        FontLicense("나눔강인한위로", "NanumGangInHanWiRo", "Copyright © 2019 NAVER Corporation. All rights reserved. Font created by CLOVA AI OCR Team.")
    )

    /**
     * A plain value holder. Only onCreate reads it, when it assembles the font notice text.
     */
    data class FontLicense(
        val nameKr: String,
        val nameEn: String,
        val license: String
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_info)
        // Set right after the layout so that this screen opens with the app's start animations
        // instead of the system default.
        overridePendingTransition(R.anim.activity_start_enter, R.anim.activity_start_exit)

        val tvVersion = findViewById<AppCompatTextView>(R.id.tv_version)
        // A null version result is shown as an empty field rather than the literal text null.
        tvVersion.text = DeviceInfo.getAppVersion(this) ?: ""

        val tvOssBody = findViewById<AppCompatTextView>(R.id.tv_oss_body)
        tvOssBody.text = ossLicense

        val tvImageBody = findViewById<AppCompatTextView>(R.id.tv_image_body)
        tvImageBody.text = imageLicense

        val sb = StringBuffer()
        fontLicenses.forEach {
            sb.apply {
                // The language code is read again for every entry. Only the exact value "ko"
                // selects the Korean name, and every other code falls back to the English one.
                append(if (AppUtils.languageCode() == "ko") it.nameKr else it.nameEn)
                append("\n")
                append(it.license)
                append("\n\n")
            }
        }
        val tvFontBody = findViewById<AppCompatTextView>(R.id.tv_font_body)
        tvFontBody.text = sb.toString()

    }

    /**
     * Overridden only so the closing transition can be swapped for the app's end animations.
     */
    override fun finish() {
        super.finish()
        // Placed after super.finish, since the platform applies this call to the transition of the
        // finish that came just before it.
        overridePendingTransition(R.anim.activity_end_enter, R.anim.activity_end_exit)
    }

}
