/*
 * Opens a full-screen editor for a piece of text, shown in the font the caller names, and returns
 * the edited text. The caller passes text and fontName through startActivityForResult, and
 * onCreate reads them in handleIntent before setupViews uses them. Done sends the EditText content
 * back as the "text" extra with RESULT_OK, while cancel leaves through the back action without
 * setting a result.
 */
package com.zennolix.doy.compose

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import com.zennolix.doy.R
import com.zennolix.doy.model.FontManager
import com.zennolix.doy.utils.InputHelper
import com.support.nam.FontUtil

/**
 * 전체 텍스트 편집기
 */
class TextEditorActivity : AppCompatActivity() {

    companion object {
        const val TAG = "TextEditorActivity"

        fun startActivityForResult(activity: Activity, text: String, fontName: String, requestCode: Int) {
            val intent = Intent(activity, TextEditorActivity::class.java)
            intent.putExtra("text", text)
            intent.putExtra("fontName", fontName)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    var text = ""
    var fontName = "NanumMyeongjo"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_text_editor)

        handleIntent()
        setupViews()
    }

    private fun handleIntent() {
        // Missing extras become empty strings rather than keeping the field defaults.
        text = intent.getStringExtra("text") ?: ""
        fontName = intent.getStringExtra("fontName") ?: ""
    }

    private fun setupViews() {
        findViewById<AppCompatButton>(R.id.btn_cancel).setOnClickListener {
            onBackPressed()
        }

        findViewById<AppCompatButton>(R.id.btn_done).setOnClickListener {
            val intent = Intent()
            intent.putExtra("text", findViewById<AppCompatEditText>(R.id.et_content).text.toString())
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        // 텍스트에 사용된 폰트로 텍스트 뷰 설정
        applyFont()

        // 기존에 적용되어 있던 글씨를 세팅
        findViewById<AppCompatEditText>(R.id.et_content).append(text)
        // 텍스트가 변경될 때마다 입력값을 검증하고 버튼 활성화 상태를 갱신
        findViewById<AppCompatEditText>(R.id.et_content).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Done and erase are enabled only while the field holds at least one character, so
                // erasing the field disables both through this callback.
                findViewById<AppCompatButton>(R.id.btn_done).isEnabled = (s?.isNotEmpty() ?: false)
                findViewById<AppCompatButton>(R.id.btn_erase).isEnabled = (s?.isNotEmpty() ?: false)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val input = s.toString()
                // Each change is passed to InputHelper together with the field and the values 100
                // and 1500.
                InputHelper.validateInputTextWithEmoji(this@TextEditorActivity,
                        findViewById<AppCompatEditText>(R.id.et_content),
                        input,
                        100,
                        1500)
            }
        })

        // 입력창에 포커스 요청
        findViewById<AppCompatEditText>(R.id.et_content).post {
            // This runs from the view's message queue after setupViews returns, not during view
            // setup.
            findViewById<AppCompatEditText>(R.id.et_content).isFocusableInTouchMode = true
            findViewById<AppCompatEditText>(R.id.et_content).requestFocus()
        }

        findViewById<AppCompatButton>(R.id.btn_erase).isEnabled = text.isNotEmpty()
        findViewById<AppCompatButton>(R.id.btn_erase).setOnClickListener {
            // 텍스트 지우기
            findViewById<AppCompatEditText>(R.id.et_content).setText("")
        }
    }

    private fun applyFont() {
        var typeface: Typeface? = null

        // The bundled asset typeface is used unless the name resolves to font info, a full path
        // exists and the font file is local. In that case FontUtil builds the typeface from the
        // file name and path.
        val fontInfo = FontManager.instance.findFontInfoByPostscriptName(fontName)
        fontInfo?.let {
            val path = FontManager.instance.makeFontFullPath(fontInfo.fileName)
            path?.let {
                if (FontManager.instance.isLocalFont(fontInfo.fileName, true)) {
                    typeface = FontUtil.getTypeface(fontInfo.fileName, path)
                }
            }
        }

        if (typeface == null) {
            typeface = Typeface.createFromAsset(assets, "fonts/NanumMyeongjo.ttf")
        }

        findViewById<AppCompatEditText>(R.id.et_content).setTypeface(typeface, Typeface.NORMAL)
    }
}
