/*
 * The memory clean screen as the cleaning report opens it on old API levels: the same screen as
 * MemoryCleanActivity.
 */
package com.lanlevio.phone.cleaner.speed.booster.ramtaskmanager;

import com.lanlevio.phone.cleaner.speed.booster.ui.MemoryCleanActivity;

public class TaskManagerMainActivty extends MemoryCleanActivity {
}
