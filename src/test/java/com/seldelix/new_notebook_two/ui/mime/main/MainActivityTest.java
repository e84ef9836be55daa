/*
 * Drives the launcher end to end under Robolectric. Each test builds MainActivity, then stores 日常
 * and 旅行 so their ids follow that order. Tests tap real views and idle the main looper so that
 * dialogs, popups and toasts exist before asserting. The helpers chain steps: tap returns the
 * newest dialog, row fetches a bound list row, popupItem opens a row's more popup and taps one
 * item, and finish types a name and taps finish. Results are read back from the database through
 * queryAll, so order follows insertion.
 */
package com.seldelix.new_notebook_two.ui.mime.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldelix.new_notebook_two.dao.DatabaseManager;
import com.seldelix.new_notebook_two.entitys.TypeNoteEntity;
import com.seldelix.new_notebook_two.notetype.dialog.NewNoteTypeDialog;
import com.seldelix.new_notebook_two.notetype.dialog.NoteTypeListDialog;
import com.seldelix.new_notebook_two.notetype.dialog.RenameNoteTypeDialog;
import com.zcjbjz.fxm.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** Each job run from the launcher as a user would, with 日常 and 旅行 stored. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private DatabaseManager db;

    @Before
    public void start() {
        // setup() runs the lifecycle through resume, so tv_type exists and already has its click
        // listener.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This is the same singleton the activity's code reaches, so the rows inserted here are
        // the ones the dialogs read.
        db = DatabaseManager.getInstance(activity);
        // Inserting after setup still works because the list is read only when a dialog is built
        // on tap.
        for (String name : new String[]{"日常", "旅行"}) {
            TypeNoteEntity typeNote = new TypeNoteEntity();
            typeNote.setTypeName(name);
            db.getTypeNoteDao().insert(typeNote);
        }
    }

    /** The database is a static singleton: each test gets a new one. */
    @After
    public void closeDatabase() throws Exception {
        db.close();
        // Closing alone would leave getInstance returning the closed database; clearing the
        // private static field by reflection makes the next getInstance build a new one.
        Field instance = DatabaseManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private List<String> storedNames() {
        // Names come in id order, so the list assertions check both content and order.
        return db.getTypeNoteDao().queryAll().stream().map(TypeNoteEntity::getTypeName).collect(Collectors.toList());
    }

    private TextView typeView() {
        return activity.findViewById(R.id.tv_type);
    }

    /** Taps the view and returns the latest dialog. */
    private Dialog tap(View view) {
        view.performClick();
        // Runs main-looper work queued by the click, so any dialog or toast it leads to exists
        // before the next line reads it.
        shadowOf(Looper.getMainLooper()).idle();
        // If the tap opened no dialog, this is still the last one shown; callers tapping finish or
        // close ignore it.
        return ShadowDialog.getLatestDialog();
    }

    private View row(Dialog list, int position) {
        // The row must already be laid out; otherwise the lookup returns null and this throws.
        return ((RecyclerView) list.findViewById(R.id.noteRec)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the list, then a row's more icon, and taps an item of its popup. */
    private Dialog popupItem(int position, int itemId) {
        row(tap(typeView()), position).findViewById(R.id.ic_more).performClick();
        // The popup is not a dialog, so it is found as the application's latest popup window; the
        // result is whatever its icon opens, such as the rename dialog for ic_cmm.
        return tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(itemId));
    }

    private void finish(Dialog dialog, String name) {
        ((EditText) dialog.findViewById(R.id.edit_name)).setText(name);
        // The tap runs the dialog's checks on the name just typed, and the outcome shows in
        // toasts, whether the dialog still shows, and the stored names.
        tap(dialog.findViewById(R.id.tv_finish));
    }

    @Test
    public void tappingTheTypeViewShowsTheList() {
        assertTrue(tap(typeView()) instanceof NoteTypeListDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void listShowsStoredTypesAndCloses() {
        Dialog list = tap(typeView());
        for (int i = 0; i < 2; i++) {
            // Row i must show the i-th stored name: 日常 at 0, 旅行 at 1.
            assertEquals(storedNames().get(i), ((TextView) row(list, i).findViewById(R.id.tv_name)).getText().toString());
        }
        tap(list.findViewById(R.id.ic_close));
        assertFalse(list.isShowing());
    }

    @Test
    public void selectingARowShowsItsName() {
        Dialog list = tap(typeView());
        // Choosing row 1 closes the list and puts 旅行 into tv_type.
        tap(row(list, 1));
        assertFalse(list.isShowing());
        assertEquals("旅行", typeView().getText().toString());
    }

    @Test
    public void addStoresTheNewType() {
        // In the list dialog, tv_finish opens the add dialog rather than closing the list; the
        // cast fails otherwise.
        NewNoteTypeDialog add = (NewNoteTypeDialog) tap(tap(typeView()).findViewById(R.id.tv_finish));
        // The spaces around 出差 are trimmed before storing, as the expected list below has plain
        // 出差.
        finish(add, " 出差 ");
        assertEquals("账本已成功添加", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isShowing());
        assertEquals(Arrays.asList("日常", "旅行", "出差"), storedNames());
    }

    @Test
    public void renameRenamesTheTypeAndItsFlowingWater() {
        for (String titleType : new String[]{"旅行", "旅行", "日常"}) {
            // Rows go in by raw SQL because the DAO has no insert: two under 旅行 and one under 日常.
            db.getOpenHelper().getWritableDatabase()
                    .execSQL("INSERT INTO FlowingWaterEntity (titleType) VALUES (?)", new Object[]{titleType});
        }
        // Choosing 旅行 first makes tv_type show the name about to be renamed.
        tap(row(tap(typeView()), 1));
        RenameNoteTypeDialog rename = (RenameNoteTypeDialog) popupItem(1, R.id.ic_cmm);
        // The rename field starts out holding the type's current name.
        assertEquals("旅行", ((EditText) rename.findViewById(R.id.edit_name)).getText().toString());
        finish(rename, "出差");
        assertFalse(rename.isShowing());
        assertEquals(Arrays.asList("日常", "出差"), storedNames());
        // Both 旅行 entries now carry 出差 and the 日常 entry is untouched, so a rename moves entries by
        // name.
        assertEquals(2, db.getFlowingWaterDao().queryByTitleType("出差").size());
        assertEquals(1, db.getFlowingWaterDao().queryByTitleType("日常").size());
        // tv_type showed the old name, so onRenamed switched it.
        assertEquals("出差", typeView().getText().toString());
    }

    @Test
    public void renameToItsOwnNameCloses() {
        RenameNoteTypeDialog rename = (RenameNoteTypeDialog) popupItem(1, R.id.ic_cmm);
        // Finishing with the pre-filled name unchanged counts as no change: no toast, no
        // taken-name refusal, and the dialog closes.
        tap(rename.findViewById(R.id.tv_finish));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(rename.isShowing());
        assertEquals(Arrays.asList("日常", "旅行"), storedNames());
    }

    @Test
    public void deleteRemovesTheType() {
        // Deleting row 1 reaches the DAO at once, with no confirming step, and row 0 stays.
        popupItem(1, R.id.ic_delete);
        assertEquals(Arrays.asList("日常"), storedNames());
    }

    @Test
    public void addAndRenameRefuseEmptyAndTakenNames() {
        Dialog add = tap(tap(typeView()).findViewById(R.id.tv_finish));
        // The same checks run on the add dialog and on the rename dialog for 旅行: blanks count as
        // empty, and 日常 is already taken.
        for (Dialog dialog : new Dialog[]{add, popupItem(1, R.id.ic_cmm)}) {
            finish(dialog, "  ");
            assertEquals("账本名不能为空", ShadowToast.getTextOfLatestToast());
            finish(dialog, "日常");
            assertEquals("账本名已存在，请输入不同的名称", ShadowToast.getTextOfLatestToast());
            // A refused name keeps the dialog open for another try.
            assertTrue(dialog.isShowing());
        }
        assertEquals(Arrays.asList("日常", "旅行"), storedNames());
    }

    @Test
    public void firstTypeIsNotDeleted() {
        // Row 0, the lowest id, is the default type, so deleting it is refused with a toast.
        popupItem(0, R.id.ic_delete);
        assertEquals("首条默认账本不可删除！", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("日常", "旅行"), storedNames());
    }
}
