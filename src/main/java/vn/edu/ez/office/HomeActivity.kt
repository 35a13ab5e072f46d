/*
 * Builds the home screen of a document viewer. It shows a grid of eight document categories with
 * counts, a storage bar and two banner ads, and offers ways to pick a file, convert images, rate,
 * share and send feedback. On creation a background task walks the external storage tree and
 * passes each file with a known suffix to MyDB.createRecord. When the task ends, setNumberFile
 * queries MyDB into the shared AppCommon lists and rewrites the grid labels with their sizes.
 * setNumberFile also runs on each resume, so counts refresh after returning from other screens.
 */
package vn.edu.ez.office

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.GridView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.material.floatingactionbutton.FloatingActionButton

import java.io.File
import java.text.DecimalFormat
import java.util.ArrayList

import vn.edu.ez.office.adapter.DocTypeItem
import vn.edu.ez.office.adapter.ModelFile
import vn.edu.ez.office.adapter.TypeGridViewAdapter
import vn.edu.ez.office.utils.AppCommon
import vn.edu.ez.office.utils.MyDB
import vn.edu.ez.office.utils.UriPathUtils

class HomeActivity : AppCompatActivity() {

    /**
     * Created in onCreate before loadAllFile starts, because the background scan writes through it
     * and setNumberFile reads through it.
     */
    lateinit var myDB: MyDB
    /**
     * Root of the recursive scan; onCreate sets it before loadAllFile so doInBackground gets a
     * non-null starting directory.
     */
    lateinit var mDirFile: File

    private var mType: String? = "all"
    private var mIsLoadFinish = true
    private var mIntent: Intent? = null

    /**
     * Banner ad placed in the activity layout; exadView below is a second banner that lives inside
     * main, the view shown in the exit dialogs.
     */
    lateinit var mAdView: AdView
    lateinit var adRequest: AdRequest

    lateinit var exadView: AdView
    lateinit var request: AdRequest

    /**
     * Inflated once and reused by every back-press dialog. Each dialog's dismiss listener detaches
     * it from its parent so the next dialog can attach it again, because a view can have only one
     * parent.
     */
    lateinit var main: View
    lateinit var lp: WindowManager.LayoutParams

    /**
     * Back-press counter, mirrored in preferences under "rated". After the increment, values up to
     * 10 show the review dialog and higher values show the share dialog.
     */
    var rated = 0

    /**
     * Set in onCreate because an activity result launcher must be registered before the activity
     * reaches the started state, not at the moment it is launched.
     */
    lateinit var openFileActivityResultLauncher: ActivityResultLauncher<Intent>

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        myDB = MyDB(applicationContext)

        mDirFile = File(Environment.getExternalStorageDirectory().toString())

        // Starting the scan before the grid exists still works: onPostExecute is posted to the
        // main thread and runs only after onCreate returns. By then initGridView has filled
        // listGridView and set gridViewAdapter, both of which setNumberFile needs.
        loadAllFile()

        initGridView()

        displayingStorageOfDevice()

        MobileAds.initialize(this)

        mAdView = findViewById(R.id.adView)
        adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)

        // onBackPressed reads and writes the counter through sp, so it must be assigned here.
        sp = getPreferences(MODE_PRIVATE)

        val layoutInflater = getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater

        // Inflated with no parent so each AlertDialog can host it through setView.
        main = layoutInflater.inflate(R.layout.layout_ads, null)
        lp = WindowManager.LayoutParams()
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        exadView = main.findViewById(R.id.adViewDlg)
        request = AdRequest.Builder().build()
        // The dialog banner is requested up front so it may already be loaded when the first exit
        // dialog appears.
        exadView.loadAd(request)

        findViewById<FloatingActionButton>(R.id.fabImages2Pdf).setOnClickListener{
            openChooseImages()
        }
        findViewById<View>(R.id.btnChooseFile).setOnClickListener { openFileActivityForResult() }

        // Handles the file picked through openFileActivityForResult; a cancelled pick returns a
        // result code other than RESULT_OK and is ignored.
        openFileActivityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val resultData = result.data

                    // Nothing happens if the result has no URI or UriPathUtils returns no path for
                    // it. The path is used only for the suffix test, and the URI itself is what
                    // gets passed on.
                    resultData?.data?.let { uri ->
                        UriPathUtils.getPathFromUri(applicationContext, uri)
                            ?.let { filePath ->
                                // check contentType
                                val contentResolver = applicationContext.getContentResolver()

                                val contentType: String? = contentResolver.getType(uri)

                                // Chooses the viewer. A path ending in pdf after lowercasing, such
                                // as x.PDF, or a resolver type of application/pdf goes to
                                // PdfActivity; anything else, such as a .docx, goes to
                                // Open2ReadActivity.
                                var intentOpen: Intent?

                                if(filePath.lowercase().endsWith("pdf") || (contentType == "application/pdf")) {
                                    intentOpen = Intent(this@HomeActivity,PdfActivity::class.java)
                                } else {
                                    intentOpen = Intent(this@HomeActivity,Open2ReadActivity::class.java)
                                }

                                // Both viewers receive the content URI under the "furix" extra
                                // key.
                                intentOpen.putExtra("furix",uri)
                                startActivity(intentOpen)
                            }
                    }
                }
            })


    }

    private fun openChooseImages() {
        var intent = Intent(this, Images2Pdf::class.java)
        startActivity(intent)
    }

    /**
     * The order is fixed by initGridView, and setNumberFile relabels items by index 0 to 7.
     * Adding, removing or reordering a category means changing both methods together.
     */
    var listGridView = ArrayList<DocTypeItem>()

    lateinit var gridViewAdapter : TypeGridViewAdapter

    private fun initGridView() {
        // Each item holds an icon, the type key sent to ListFileActivity, and a first label that
        // setNumberFile later replaces with a counted one.
        listGridView.add(
            DocTypeItem(
            R.drawable.a114,
            "all",
            resources.getString(R.string.all_file)
        ))

        listGridView.add(
            DocTypeItem(
            R.drawable.pdf,
            "pdf",
            "Pdf"
        ))

        listGridView.add(
            DocTypeItem(
                R.drawable.docx,
                "word",
                "Word"
            ))

        listGridView.add(
            DocTypeItem(
                R.drawable.xlsx,
                "excel",
                "Excel"
            ))

        listGridView.add(
            DocTypeItem(
                R.drawable.pptx,
                "power_point",
                "Powerpoint"
            ))

        listGridView.add(
            DocTypeItem(
                R.drawable.txt,
                "text",
                "Text"
            ))

        listGridView.add(
            DocTypeItem(
                R.drawable.ic_recent,
                "recent",
                resources.getString(R.string.recent_files)
            ))

        listGridView.add(
            DocTypeItem(
                R.drawable.ic_favourite_active,
                "favorite",
                resources.getString(R.string.fab_favourite)
            ))

        val gridView = findViewById<GridView>(R.id.gridView)
        gridViewAdapter = TypeGridViewAdapter(this,listGridView)
        gridView.adapter = gridViewAdapter

        gridView.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Sends the clicked item's type key, such as "pdf" or "recent", as the "type"
                // extra, so the next screen receives a key rather than a grid position.
                val intent: Intent =
                    Intent(this@HomeActivity,ListFileActivity::class.java)
                intent.putExtra("type", listGridView[position].gettType())
                startActivity(intent)
            }

        })
    }

    /**
     * Reloads the eight AppCommon lists from MAF_TABLE with one query each and writes their sizes
     * into the grid labels. The filters are SQL fragments on the stored extension, where % in LIKE
     * matches any tail: '.doc%' takes both .doc and .docx, while '.pdf' and '.txt' match only
     * exactly.
     */
    fun setNumberFile() {
        AppCommon.mFileFavorites = myDB.getRecords(
            MyDB.MAF_TABLE,
            MyDB.MF_LOVE + " = 1",
            MyDB.MF_RECENT + " desc"
        )
        AppCommon.mFileRecents = myDB.getRecords(
            MyDB.MAF_TABLE,
            MyDB.MF_RECENT + " = 1",
            MyDB.MF_RECENT + " desc"
        )
        // A null filter selects every row, so this count includes all stored files whatever their
        // extension.
        AppCommon.mFileAlls = myDB.getRecords(
            MyDB.MAF_TABLE,
            null,
            MyDB.MF_DATE_MOD + " desc"
        )
        AppCommon.mFilePdfs = myDB.getRecords(
            MyDB.MAF_TABLE,
            MyDB.MF_EXT + " like '.pdf'",
            MyDB.MF_DATE_MOD + " desc"
        )
        AppCommon.mFileWords = myDB.getRecords(
            MyDB.MAF_TABLE,
            MyDB.MF_EXT + " like '.doc%'",
            MyDB.MF_DATE_MOD + " desc"
        )
        AppCommon.mFileExcels = myDB.getRecords(
            MyDB.MAF_TABLE,
            MyDB.MF_EXT + " like '.xls%'",
            MyDB.MF_DATE_MOD + " desc"
        )
        AppCommon.mFilePowerpoints = myDB.getRecords(
            MyDB.MAF_TABLE,
            MyDB.MF_EXT + " like '.ppt%'",
            MyDB.MF_DATE_MOD + " desc"
        )
        AppCommon.mFileTexts = myDB.getRecords(
            MyDB.MAF_TABLE,
            MyDB.MF_EXT + " like '.txt'",
            MyDB.MF_DATE_MOD + " desc"
        )

        // Labels are rebuilt from the counts on each call; for example, 12 PDF rows give "PDF
        // (12)". Index 0 uses the R.string.all text, not the all_file text that initGridView set.
        listGridView.get(0).settText(resources.getString(R.string.all) + " (" + AppCommon.mFileAlls.size.toString() + ")")
        listGridView.get(1).settText("PDF" + " (" + AppCommon.mFilePdfs.size.toString() + ")")
        listGridView.get(2).settText("Word" + " (" + AppCommon.mFileWords.size.toString() + ")")
        listGridView.get(3).settText("Excel" + " (" + AppCommon.mFileExcels.size.toString() + ")")
        listGridView.get(4).settText("PPTx" + " (" + AppCommon.mFilePowerpoints.size.toString() + ")")
        listGridView.get(5).settText("Text" + " (" + AppCommon.mFileTexts.size.toString() + ")")
        listGridView.get(6).settText(resources.getString(R.string.recent_files)+ " (" + AppCommon.mFileRecents.size.toString() + ")")
        listGridView.get(7).settText(resources.getString(R.string.favourite)+ " (" + AppCommon.mFileFavorites.size.toString() + ")")

        // The items were changed in place, so the adapter has to be told to redraw them.
        gridViewAdapter.notifyDataSetChanged()
    }

    public override fun onResume() {
        super.onResume()
        // Refreshes counts whenever the screen returns to the foreground, for example after a file
        // is marked favourite elsewhere.
        setNumberFile()
    }



    /**
     * Chooses an exit dialog from a back-press count kept in preferences; the activity closes only
     * when a negative button calls the superclass. Stored 9 becomes 10 and shows the review
     * dialog. Stored 10 becomes 11 and shows the share dialog. Stored 49 becomes 50, is reset to
     * 0, and shows the review dialog again.
     */
    override fun onBackPressed() {
        rated = sp.getInt("rated", 0)
        rated++
        if (rated >= 50) {
            rated = 0
        }
        if (rated <= 10) {
            // Not cancelable, so the user has to choose a button; the dismiss listener detaches
            // main so the next dialog can reuse it.
            AlertDialog.Builder(this)
                .setMessage("Do you want to review app now?")
                .setView(main)
                .setCancelable(false)
                .setPositiveButton("Review now",
                    DialogInterface.OnClickListener { di, i ->
                        rateApp()
                        // Adding ten moves the counter past the review range. For example, 3
                        // becomes 13, so the next back press finds 14 and shows the share dialog.
                        rated += 10
                        sp.edit().putInt("rated", rated).apply()
                        di.dismiss()
                    })
                .setNegativeButton("Just exit",
                    DialogInterface.OnClickListener { di, i ->
                        super@HomeActivity.onBackPressed()
                        di.dismiss()
                    })
                .setOnDismissListener { (main.parent as ViewGroup).removeView(main) }

                .show()
        } else {
            // This dialog can be cancelled by back or by a tap outside it, which neither shares
            // nor closes the activity.
            AlertDialog.Builder(this)
                .setMessage("Do you want to share app with friends?")
                .setView(main)
                .setCancelable(true)
                .setPositiveButton("Yes, share now!",
                    DialogInterface.OnClickListener { di, i ->
                        shareApp()
                        di.dismiss()
                    })
                .setNegativeButton("Not now, exit",
                    DialogInterface.OnClickListener { di, i ->
                        super@HomeActivity.onBackPressed()
                        di.dismiss()
                    })
                .setOnDismissListener { (main.parent as ViewGroup).removeView(main) }

                .show()
        }
        // This runs right after show() returns, before any button is tapped, so only the increment
        // or reset above is stored here; "Review now" stores its added ten itself.
        val editor = sp.edit()
        editor.putInt("rated", rated)
        editor.apply()
    }

    /**
     * Tries the store app's market scheme first; if no activity handles it, it opens the same
     * details page over https.
     */
    fun rateApp() {
        try {
            val rateIntent = rateIntentForUrl("market://details")
            startActivity(rateIntent)
        } catch (e: ActivityNotFoundException) {
            val rateIntent = rateIntentForUrl("https://play.google.com/store/apps/details")
            startActivity(rateIntent)
        }
    }

    /**
     * Shares plain text through a chooser, adding a store link built from this app's package name;
     * any exception is shown to the user as a toast of its text.
     */
    fun shareApp() {
        try {
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.setType("text/plain")
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.share_app_content))
            sharingIntent.putExtra(
                Intent.EXTRA_TEXT,
                getString(R.string.share_app_text)
                        + "\n\n https://play.google.com/store/apps/details?id="
                        + getPackageName()
                        + "\n\n"
            )
            startActivity(Intent.createChooser(sharingIntent, resources.getString(R.string.share_via)))
        } catch (e: Exception) {
            Toast.makeText(applicationContext, e.toString(), Toast.LENGTH_LONG).show()
        }
    }

    private fun rateIntentForUrl(url: String): Intent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", url, packageName)))
        val flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        intent.addFlags(flags)

        return intent
    }

    companion object {
        /**
         * Static so it can be called with any Context; NEW_TASK is set because that context need
         * not be an activity. The body starts with blank lines for the user's text, then the
         * device model, API level and versionCode. Any exception is only printed.
         */
        @JvmStatic
        fun sendFeedbackEmail(context: Context) {
            try {
                val info =
                    context.packageManager.getPackageInfo(context.packageName, 0)
                val version = info.versionCode

                val intent = Intent(Intent.ACTION_SENDTO)
                intent.data = Uri.parse("mailto:")
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
                intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for " + context.packageName)
                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    "\n\n\n----\nFeedback From Device: " + Build.MODEL + " API " + Build.VERSION.SDK_INT + " version: " + version
                )
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                val chooser = Intent.createChooser(intent, "Mail to ..")

                // The check is made on the inner mailto intent; if no app resolves it, no chooser
                // appears and nothing happens.
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(chooser)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    /**
     * Returns true for the five handled items and false otherwise, leaving other items to the
     * system.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            R.id.rateApp -> {
                rateApp()
                return true
            }

            R.id.shareApp -> {
                shareApp()
                return true
            }

            R.id.feedback -> {
                sendFeedbackEmail(this)
                return true
            }

            // Reruns the full scan; the grid counts update when that scan's onPostExecute calls
            // setNumberFile.
            R.id.reLoad -> {
                loadAllFile()
                return true
            }

            R.id.openFile -> {
                openFileActivityForResult()
                return true
            }

            else -> return false
        }
    }

    fun openFileActivityForResult() {
        val myIntent = Intent(Intent.ACTION_GET_CONTENT)
        myIntent.setType("*/*")
        val mimetypes =
            arrayOf<String>(
                "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "application/vnd.ms-powerpoint",
                "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                "application/vnd.ms-excel",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                "text/plain",
                "application/pdf",
                "text/csv",
                "application/rtf",
                "application/xhtml+xml",
                "text/html",
                "application/x-rtf",
                "text/richtext",
                "text/csv"
            )
        myIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes)

        openFileActivityResultLauncher.launch(myIntent)
    }


    lateinit var sp: SharedPreferences


    /**
     * Reads the data partition with StatFs and turns bytes into GB by dividing by 1024³; the 1.0f
     * factor makes the product a Float before the division. For example, 2,000,000 blocks of 4096
     * bytes give about 7.63, shown as "7.63GB".
     */
    private fun displayingStorageOfDevice() {
        val stat = StatFs(Environment.getDataDirectory().getAbsolutePath())
        val totalInternalStorage =
            1.0f * stat.blockCountLong * stat.blockSizeLong / (1024 * 1024 * 1024)
        val availableInternalStorage =
            1.0f * stat.availableBlocksLong * stat.blockSizeLong / (1024 * 1024 * 1024)
        val twoDecimal = DecimalFormat("#.##")
        val totalSpace = resources.getString(R.string.total_space)
        val freeSpace = resources.getString(R.string.free_space)
        findViewById<TextView>(R.id.txtFreeStore).text = "$freeSpace: ${twoDecimal.format(availableInternalStorage)}GB"
        findViewById<TextView>(R.id.txtTotalStore).text = "$totalSpace: ${twoDecimal.format(totalInternalStorage)}GB"
        // The bar uses whole GB because max and progress are Int, so fractions are dropped: 7.63
        // total and 2.4 free give max 7 and progress 5.
        findViewById<ProgressBar>(R.id.pbStore).max = totalInternalStorage.toInt()
        findViewById<ProgressBar>(R.id.pbStore).progress =
            (totalInternalStorage - availableInternalStorage).toInt()
    }

    /**
     * Each call queues a new LoadAllFile. AsyncTask.execute runs tasks one after another, so a
     * reload during a scan starts after the current scan ends.
     */
    fun loadAllFile() {
        LoadAllFile().execute()
    }

    /**
     * Inner class so its callbacks can reach the activity's views and fields. onPreExecute and
     * onPostExecute run on the main thread, showing and then hiding the RRloading1 overlay; only
     * doInBackground runs off it.
     */
    inner class LoadAllFile : AsyncTask<Void?, Void?, Void?>() {
        override fun onPreExecute() {
            super.onPreExecute()
            mIsLoadFinish = false
            findViewById<View>(R.id.RRloading1).setVisibility(View.VISIBLE)
        }

        public override fun onPostExecute(aVoid: Void?) {
            super.onPostExecute(aVoid)
            mIsLoadFinish = true
            setNumberFile()
            findViewById<View>(R.id.RRloading1).visibility = View.GONE
        }

        /**
         * Runs the whole recursive walk, and each createRecord call, off the main thread.
         */
        public override fun doInBackground(vararg params: Void?): Void? {
            getAllFile(mDirFile)
            return null
        }
    }

    /**
     * Walks the tree depth first from file. A directory that cannot be listed gives null and is
     * skipped. An exception stops only the remaining entries of the directory being listed; it is
     * caught at that level, so the parent's loop carries on.
     */
    fun getAllFile(file: File?) {
        if (file == null) {
            return
        }
        try {
            val entry = file.listFiles() ?: return
            var i = 0
            while (i < entry.size) {
                if (entry[i].isDirectory) {
                    getAllFile(entry[i])
                } else {
                    val fsFile = entry[i]
                    val filename = entry[i].name
                    // The suffix test is case-sensitive and does not need a dot before the suffix,
                    // but a name with no dot at all has no extension to store and is passed over.
                    if (filename.contains('.') && (filename.endsWith("pdf")
                        || filename.endsWith("doc")
                        || filename.endsWith("docx")
                        ||  filename.endsWith("xls")
                        || filename.endsWith("xlsx")
                        || filename.endsWith("ppt")
                        || filename.endsWith("pptx")
                        || filename.endsWith("txt"))
                    ) {
                        // The extension is taken from the last dot, so report.v2.docx is stored
                        // with ".docx", the value that setNumberFile's LIKE filters test.
                        val modelFile = ModelFile(
                            0,
                            fsFile.absolutePath,
                            filename,
                            filename.substring(filename.lastIndexOf('.')),
                            fsFile.lastModified(),
                            0,
                            fsFile.length(),
                            0,
                            0,
                            0,
                            1
                        )
                        // Called for every matching file on every scan, including scans started
                        // again from the reload menu item.
                        myDB.createRecord(MyDB.MAF_TABLE, modelFile)
                    }
                }
                i++
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
