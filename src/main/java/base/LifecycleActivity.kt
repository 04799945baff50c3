package base

import androidx.appcompat.app.AppCompatActivity

/**
 * An activity whose lifecycle state AppOpenAdAdmob checks before it shows an app-open ad.
 */
abstract class LifecycleActivity : AppCompatActivity()
