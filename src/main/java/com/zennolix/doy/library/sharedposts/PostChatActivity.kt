/*
 * Shows the chat thread for one shared post in a book, taking the book id, post id, owner uid and
 * member profiles from the launching intent. While the screen is resumed it keeps two database
 * observers: one appends each new chat to the adapter and scrolls to it, and the other tracks the
 * latest chat so the post owner can mark it read. Sending writes the message through
 * DoyDatabaseManager. When a non-owner sends, a push notification is scheduled after a delay; a
 * later send replaces it, and it is skipped if the owner has already read that chat. A main-thread
 * handler also redraws the list every second, and onPause stops it along with the observers and
 * any pending notification.
 */
package com.zennolix.doy.library.sharedposts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zennolix.doy.DoyDatabaseManager
import com.zennolix.doy.R
import com.zennolix.doy.common.AnimatedBaseActivity
import com.zennolix.doy.common.toolbar.ToolbarBackMoreListener
import com.zennolix.doy.databinding.ActivityPostChatBinding
import com.zennolix.doy.model.AccountManager
import com.zennolix.doy.model2.Chat
import com.zennolix.doy.model2.DoyProfile
import com.zennolix.doy.utils.ApiHelper
import com.zennolix.doy.utils.InputHelper
import com.zennolix.doy.utils.getLocalizedMessage2
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.ValueEventListener

class PostChatActivity : AnimatedBaseActivity() {
  /**
   * Stays 0 when the intent has no book id; the observer, send and notification paths all return
   * early when it is below 1.
   */
  private var bookId = 0L
  private var postId = ""

  /**
   * Kept so that onPause can unregister the same listener instance; it is null whenever no
   * chat-add observer is registered.
   */
  private var chatListener: ChildEventListener? = null

  /**
   * Runs on the main looper, so the periodic refresh and the delayed notification both touch views
   * and the adapter on the UI thread; onPause removes both from it.
   */
  private val taskHandler by lazy {
    Handler(Looper.getMainLooper())
  }

  companion object {
    private const val TAG = "PostChatActivity"
    private const val REQUEST_BOOK_ID = "request_book_id"
    private const val REQUEST_POST_ID = "request_post_id"
    private const val REQUEST_POST_OWNER_UID = "request_post_owner_uid"
    private const val REQUEST_MEMBERS = "request_members"
    /**
     * The notification body is cut with take to this many characters, so a 45-character message
     * sends only its first 30.
     */
    private const val MESSAGE_BODY_MAX_LENGTH = 30
    /**
     * A send within this window cancels the still-pending notification of the previous send. For
     * sends at 0 s and 1.5 s, only the second notifies, at 3.5 s.
     */
    private const val NOTIFICATION_INTERVAL = 2000L
    private const val UPDATE_TIMESTAMP_INTERVAL = 1000L
    fun startActivity(
      context: Context,
      bookId: Long,
      postId: String,
      postOwnerUid: String,
      members: ArrayList<DoyProfile>
    ) {
      val intent = Intent(context, PostChatActivity::class.java)
      intent.putExtra(REQUEST_BOOK_ID, bookId)
      intent.putExtra(REQUEST_POST_ID, postId)
      intent.putExtra(REQUEST_POST_OWNER_UID, postOwnerUid)
      intent.putParcelableArrayListExtra(REQUEST_MEMBERS, members)
      // With CLEAR_TOP, an existing instance of this activity in the task has the activities above
      // it cleared.
      intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
      context.startActivity(intent)
    }
  }

  internal lateinit var binding: ActivityPostChatBinding

  private var members = ArrayList<DoyProfile>()

  private var postOwnerUid = ""

  internal val chatAdapter by lazy {
    // Created on first access with the uid current at that moment.
    PostChatAdapter(this, AccountManager.uid)
  }

  internal var isPostOwner = false
    private set

  private fun setPostOwnerUid(value: String) {
    postOwnerUid = value
    // A blank owner uid never makes the user the owner, even if AccountManager.uid is also blank.
    isPostOwner = value.isNotBlank() && value == AccountManager.uid
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityPostChatBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // Fills bookId, postId and members before onResume registers observers that depend on them.
    readIntent()
    setupViews()

    Log.d(TAG, "채팅 액티비티 bookdId: $bookId, postId: $postId")
  }

  override fun onResume() {
    super.onResume()
    // Observers live only between onResume and onPause, so no chat callbacks reach a paused
    // screen. The first list refresh runs one interval after resuming.
    registerChatAddEventObserver()
    registerLastChatChangeEventObserver()
    taskHandler.postDelayed(updateTimestampAction, UPDATE_TIMESTAMP_INTERVAL)
  }

  override fun onPause() {
    unregisterLastChatChangeEventObserver()
    unregisterChatAddEventObserver()
    taskHandler.removeCallbacks(updateTimestampAction)
    // Drops a scheduled notification instead of letting it fire after the user leaves the screen.
    notificationAction?.let {
      taskHandler.removeCallbacks(it)
    }
    notificationAction = null
    super.onPause()
  }

  private fun setupViews() {
    with(binding.toolbar) {
      setListener(object : ToolbarBackMoreListener {
        override fun onBack() {
          onBackPressed()
        }

        override fun onMore() {

        }

      })
      setShowMore(false)
    }

    with(binding) {
      rvChat.adapter = chatAdapter
      rvChat.layoutManager = LinearLayoutManager(this@PostChatActivity, RecyclerView.VERTICAL, false)
      rvChat.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
          v: View?,
          left: Int,
          top: Int,
          right: Int,
          bottom: Int,
          oldLeft: Int,
          oldTop: Int,
          oldRight: Int,
          oldBottom: Int
        ) {
          // When the list's bottom edge moves up, the list scrolls to the last item after 100 ms
          // so the newest message stays visible.
          if (bottom < oldBottom) {
            binding.rvChat.postDelayed(object : Runnable {
              override fun run() {
                // The guard avoids scrolling to position -1 when the list is empty.
                if (chatAdapter.itemCount > 0) {
                  binding.rvChat.smoothScrollToPosition(chatAdapter.itemCount - 1)
                }
              }
            }, 100)
          }
        }
      })

      rvChat.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
        private var timestamp = 0L

        // Treats a short press as a tap. ACTION_MOVE resets timestamp to 0, so a later UP gives a
        // large difference and does not hide the keyboard. DOWN at 1000 ms followed by UP at 1150
        // ms gives 150 < 200, so the keyboard hides. Returning false leaves scrolling and item
        // touches to the list.
        override fun onInterceptTouchEvent(rv: RecyclerView, motionEvent: MotionEvent): Boolean {
          if (motionEvent.action == MotionEvent.ACTION_MOVE) {
            timestamp = 0L
          }
          if (motionEvent.action == MotionEvent.ACTION_DOWN) {
            timestamp = System.currentTimeMillis()
          } else if (motionEvent.action == MotionEvent.ACTION_UP) {
            // 빠른 시간(200ms 미만) 안에 손을 떼면 터치 이벤트로 간주
            val now = System.currentTimeMillis()
            if (now - timestamp < 200) {
              hideKeyboard(binding.rvChat)
            }
          }
          return false
        }

        override fun onRequestDisallowInterceptTouchEvent(b: Boolean) {}
        override fun onTouchEvent(rv: RecyclerView, motionEvent: MotionEvent) {}
      })

      with(etInput) {
        addTextChangedListener(object : TextWatcher {
          override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

          }

          override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            InputHelper.validateInputText(mContext, binding.etInput, charSequence.toString(), 10, 300)
          }

          override fun afterTextChanged(editable: Editable?) {
            // Whitespace-only input keeps the send button disabled.
            binding.btnSend.isEnabled = editable.toString().trim().isNotEmpty()
          }

        })
      }

      with(btnSend) {
        // Starts disabled until afterTextChanged sees non-blank text.
        isEnabled = false
        setOnClickListener(object : View.OnClickListener {
          override fun onClick(p0: View?) {
            sendMessage()
          }

        })
      }
    }
  }

  /**
   * Re-posts itself on each run, so it repeats every UPDATE_TIMESTAMP_INTERVAL until onPause
   * removes it.
   */
  private val updateTimestampAction = object : Runnable {
    override fun run() {
      chatAdapter.notifyDataSetChanged()
      taskHandler.postDelayed(this, UPDATE_TIMESTAMP_INTERVAL)
    }
  }

  private fun readIntent() {
    // Missing extras become 0 and "", which every guard in this class treats as absent.
    bookId = intent.getLongExtra(REQUEST_BOOK_ID, 0)
    postId = intent.getStringExtra(REQUEST_POST_ID) ?: ""
    setPostOwnerUid(intent.getStringExtra(REQUEST_POST_OWNER_UID) ?: "")
    val members = intent.getParcelableArrayListExtra<DoyProfile>(REQUEST_MEMBERS)
    // Members are replaced only when the extra is present, and the adapter receives this same list
    // instance.
    members?.let {
      this@PostChatActivity.members.clear()
      this@PostChatActivity.members.addAll(it)

      chatAdapter.setMembers(this@PostChatActivity.members)
    }
  }

  private fun registerChatAddEventObserver() {
    // Without a valid book and post there is no chat path to observe, so chatListener stays null.
    if (bookId < 1 || postId.isBlank()) return

    chatListener = DoyDatabaseManager.getInstance().registerChatAddObserver(bookId, postId,
      object : DoyDatabaseManager.OnGetDataListener<Chat> {
        override fun onGetData(e: DoyDatabaseManager.DoyDatabaseError?, newChat: Chat?) {
          // Callbacks that arrive while the activity is finishing are ignored.
          if (isFinishing()) return

          if (e != null) {
            Log.d(TAG, "새 채팅 메시지 옵저버 실패: ${e.getLocalizedMessage2()}")
          } else newChat?.let {
            chatAdapter.addChat(newChat)
            // After addChat the count is at least 1, so the target position is never negative.
            binding.rvChat.smoothScrollToPosition(chatAdapter.itemCount - 1)
          }
        }

      }
    )
    Log.d(TAG, "새 채팅 메시지 옵저버 등록")
  }

  private fun unregisterChatAddEventObserver() {
    // The listener is cleared after unregistering, so a repeated call does nothing.
    if (bookId < 1 || postId.isBlank() || chatListener == null) return

    DoyDatabaseManager.getInstance().unregiserChatAddObserver(bookId, postId, chatListener)
    chatListener = null
    Log.d(TAG, "새 채팅 메시지 옵저버 등록 해제")
  }

  private var lastChatListener: ValueEventListener? = null

  /**
   * Latest chat reported by the observer; sendNewChatNotification compares against it to skip
   * chats the owner has already read.
   */
  private var lastChat: Chat? = null

  private fun registerLastChatChangeEventObserver() {
    if (bookId < 1 || postId.isBlank()) return

    lastChatListener = DoyDatabaseManager.getInstance().registerLastChatChangeObserver(bookId, postId,
      object : DoyDatabaseManager.OnGetDataListener<Chat> {
        override fun onGetData(e: DoyDatabaseManager.DoyDatabaseError?, chat: Chat?) {
          if (isFinishing()) return

          if (e != null) {
            Log.d(TAG, "마지막 채팅 변경 옵저버 실패: ${e.getLocalizedMessage2()}")
          } else {
            lastChat = chat
            // Only the owner marks chats read, and only an unread latest chat. When the observer
            // fires again with read set to true, this check fails and no second write happens.
            if (isPostOwner && chat != null && chat.read.not()) {
              Log.d(TAG, "마지막 채팅 취득: ${chat.id}")
              markLastChatToRead()
            }
          }
        }
      }
    )
    Log.d(TAG, "마지막 채팅 변경 옵저버 등록")
  }

  private fun unregisterLastChatChangeEventObserver() {
    if (bookId < 1 || postId.isBlank() || lastChatListener == null) return

    DoyDatabaseManager.getInstance().unregisterLastChatChangeObserver(bookId, postId, lastChatListener)
    lastChatListener = null
    Log.d(TAG, "마지막 채팅 변경 옵저버 등록 해제")
  }

  private fun hideKeyboard(view: View) {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
  }

  internal var notificationAction: Runnable? = null

  private fun sendMessage() {
    val message = binding.etInput.text.toString().trim()
    val uid = AccountManager.uid
    // Returns without feedback when ids are missing, the user has no uid or the trimmed message is
    // empty.
    if (bookId < 1 || message.isBlank() || uid.isNullOrBlank() || postId.isBlank()) return

    val member = members.find { it.uid == uid }
    // Uses the sender's name from the member list, falling back to the account's stored name.
    val userName = member?.name ?: AccountManager.getName(this)
    DoyDatabaseManager.getInstance().addChat(bookId, uid, postId,
      userName, message, isPostOwner,
      object : DoyDatabaseManager.OnGetDataListener<String> {
        override fun onGetData(e: DoyDatabaseManager.DoyDatabaseError?, newChatId: String?) {
          if (isFinishing()) return

          if (e != null) {
            showErrorAlert(e.getLocalizedMessage2(), getString(R.string.send_chat_message_failed), null)
          } else {
            binding.etInput.text?.clear()

            // 소유자가 작성한 경우 따로 알림 메시지 보내지 않는다.
            if (isPostOwner.not()) {
              // Scheduling requires the new chat id, because sendNewChatNotification checks it
              // against lastChat.
              if (!newChatId.isNullOrBlank()) {
                notificationAction?.let {
                  taskHandler.removeCallbacks(it)
                }
                notificationAction = object : Runnable {
                  override fun run() {
                    sendNewChatNotification(newChatId, message)
                  }
                }
                // The action was just created and never posted, so this removal finds nothing;
                // postDelayed then schedules it.
                taskHandler.removeCallbacks(notificationAction!!)
                taskHandler.postDelayed(notificationAction!!, NOTIFICATION_INTERVAL)
              }
            }
          }
        }

      }
    )
  }

  internal fun sendNewChatNotification(chatId: String, message: String) {
    val userId = AccountManager.getAccountId(this)
    // Looks up the sender by account id, while the owner below is found by uid. If the owner is
    // not among members, postOwnerAccountId is 0 and the method returns.
    val member = members.find { it.userId == userId }
    val userName = member?.name ?: AccountManager.getName(this)

    val postOwner = members.find { it.uid == postOwnerUid }
    val postOwnerAccountId = postOwner?.userId ?: 0L

    if (bookId < 1 || postId.isBlank() || userId < 1 || postId.isBlank() || postOwnerAccountId < 1) return

    // Skips the notification when the owner has already read this exact chat during the delay, as
    // reported by the last-chat observer.
    if (chatId == lastChat?.id && lastChat?.read == true) {
      Log.d(TAG, "이미 글 소유자가 읽은 채팅 메시지이다. chatId: $chatId")
      return
    }

    // The body sent is at most MESSAGE_BODY_MAX_LENGTH characters; success and failure are only
    // logged.
    ApiHelper.notifyNewChatMessage(this@PostChatActivity, bookId, postId, userId, userName,
      postOwnerAccountId, "", message.take(MESSAGE_BODY_MAX_LENGTH), false,
      {
        Log.d(TAG, "새 채팅 알림 성공")
      },
      {
        Log.d(TAG, "새 채팅 알림 실패: ${it.getLocalizedMessage2()}")
      })
  }

  /**
   * Reached only from the last-chat observer when the owner sees an unread latest chat, so
   * lastChat is already set.
   */
  private fun markLastChatToRead() {
    if (bookId < 0 || postId.isBlank() || lastChat == null) return

    // The result is only logged, and a failure is not retried here; the next observer change with
    // an unread chat triggers another attempt.
    DoyDatabaseManager.getInstance().markLastChatToRead(bookId, postId,
      object : DoyDatabaseManager.OnGetResultListener {
        override fun onResult(e: DoyDatabaseManager.DoyDatabaseError?) {
          if (isFinishing()) return

          if (e != null) {
            Log.d(TAG, "마지막 채팅 읽음으로 변경 실패: ${e.getLocalizedMessage2()}")
          } else {
            Log.d(TAG, "마지막 채팅을 읽음으로 변경")
          }
        }

      }
    )
  }

}
