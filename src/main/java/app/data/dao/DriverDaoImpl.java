/*
 * Stores driver rows in the driverData table through Room and reads them back, either as plain
 * DriverDataDbEntity objects or as joined views. The joined views add the car's plate from
 * vehicleMasterData and event statuses taken from driverEvent. The constructor builds the write
 * adapters and shared statements once, and the write methods reuse them. Each write runs between
 * beginTransaction and endTransaction, with setTransactionSuccessful only on the success path.
 * Suspending methods hand a Callable to CoroutinesRoom.execute and resume the caller through its
 * Continuation. The three Flowable queries re-run whenever any of the three tables changes, and
 * three converter instances on the class translate enums to and from column values.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.convert.DrivingTimeTypeConverter;
import app.data.convert.EventStatusConverter;
import app.data.convert.TachoStatusConverter;
import app.db.driver.entity.DriverDataDbEntity;
import app.db.driver.entity.DriverWithCarAndQuaveRelEventStatusEntity;
import app.db.driver.entity.DriverWithCarAndEventStatusEntity;

import eu.melnera.android.dispatcherapp.app.database.entity.driverevent.DriverEventEntity.DrivingTimeType;
import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus;
import eu.melnera.android.dispatcherapp.networking.TachoStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import io.reactivex.Flowable;
import androidx.room.RxRoom;

@SuppressWarnings("unchecked")
public final class DriverDaoImpl implements EventSummaryDao {
  /**
   * All adapters, shared statements, queries and transactions in this class go through this one
   * database. It is handed to each adapter's constructor, so their statements and the transactions
   * opened around them act on the same database.
   */
  public final RoomDatabase __db;

  /**
   * Writes a whole DriverDataDbEntity as one row and is used by insertDriver. Its bind method
   * fixes which entity getter feeds each of the 21 placeholders, so the getter order there must
   * follow the column list in its query.
   */
  public final EntityInsertionAdapter<DriverDataDbEntity> __insertionAdapterOfDriverDataDbEntity;

  /**
   * Removes rows by the id column alone. The other fields of the entity passed in are ignored, so
   * any entity that carries the right id deletes that row.
   */
  public final EntityDeletionOrUpdateAdapter<DriverDataDbEntity> __deletionAdapterOfDriverDataDbEntity;

  /**
   * A DELETE with no WHERE clause, used only by deleteAll to empty driverData.
   */
  public final SharedSQLiteStatement __preparedStmtOfClearDriverDataTable;

  /**
   * An UPDATE used only by updateEvent. It rewrites the identity and contact columns of the row it
   * selects by id.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateDriverInfo;

  /**
   * An UPDATE used only by countFiltered. It overwrites tachoState and the eleven columns after it
   * in its SET list on every row whose drv matches.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateTachoStatus;

  /**
   * Turns TachoStatus values into the text stored in tachoState and back again. The insert binder,
   * the countFiltered update and every reader share this one instance, so the text written by
   * toName must be text that fromName accepts.
   */
  public final TachoStatusConverter __tachoStatusConverter = new TachoStatusConverter();

  /**
   * Maps the integer that the driverEvent subqueries return to an EventStatus through fromOrdinal.
   * It is used only when reading the joined views.
   */
  public final EventStatusConverter __eventStatusConverter = new EventStatusConverter();

  /**
   * Turns the DrivingTimeType arguments of getEventsByTypes into text, which the query compares
   * with driverEvent.drivingTime. Only toName is called on it in this class.
   */
  public final DrivingTimeTypeConverter __drivingTimeTypeConverter = new DrivingTimeTypeConverter();

  /**
   * Builds the two entity adapters and three shared statements once for the given database. The
   * later methods only borrow and return them, so these fields must be set before any DAO call is
   * made.
   */
  public DriverDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDriverDataDbEntity = new EntityInsertionAdapter<DriverDataDbEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means that when a new row collides with an existing row on a key,
        // SQLite removes the old row and stores the new one. Inserting the same id twice therefore
        // leaves one row holding the later values. The 21 column names set the placeholder order
        // that bind must follow.
        return "INSERT OR REPLACE INTO `driverData` (`id`,`drv`,`grp`,`carId`,`driverCard`,`name`,`nameUnaccent`,`email`,`phoneNumber`,`tachoSlot`,`tachoState`,`remainingDailyDriveTime`,`remainingDailyRestTime`,`remainingDriveTime`,`remainingRestTime`,`remainingRestTimeToCompensate`,`remainingTimeToStartDailyRest`,`remainingTwoWeeklyDriveTime`,`remainingWeeklyDriveTime`,`remainingWeeklyRestTime`,`remainingWeeklyWorkingTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DriverDataDbEntity value) {
        // Positions 1 to 3 take primitive values and are never NULL: getId goes to id, getDriverId
        // to drv, and getFleetId to grp. Every later getter can return null, so each one is tested
        // first and written as SQL NULL when it is missing.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDriverId());
        stmt.bindLong(3, value.getFleetId());
        // A driver with no car is stored with NULL in carId. The LEFT JOIN in the joined readers
        // then finds no vehicle for that row and returns a null plate.
        if (value.getCarId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCarId());
        }
        if (value.getDriverCard() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDriverCard());
        }
        // The name and its unaccented form go to columns 6 and 7 exactly as the entity holds them.
        // Nothing here derives one from the other, so the caller must fill both.
        if (value.getDriverName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDriverName());
        }
        if (value.getDriverNameUnaccent() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDriverNameUnaccent());
        }
        if (value.getDriverEmail() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDriverEmail());
        }
        if (value.getDriverPhoneNumber() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDriverPhoneNumber());
        }
        if (value.getTachoSlot() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getTachoSlot());
        }
        // tachoState is stored as the converter's text form, not as an ordinal. If toName returns
        // null, the column gets NULL, and the readers later pass that NULL back to fromName as
        // null.
        final String _tmp = __tachoStatusConverter.toName(value.getTachoStatus());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        // Positions 12 to 21 hold the ten remaining-time values in the order of the column list. A
        // null stays NULL, so a stored 0 and a missing value can still be told apart when the row
        // is read back with its isNull checks.
        if (value.getRemainingDailyDriveTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getRemainingDailyDriveTime());
        }
        if (value.getRemainingDailyRestTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getRemainingDailyRestTime());
        }
        if (value.getRemainingDriveTime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getRemainingDriveTime());
        }
        if (value.getRemainingRestTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getRemainingRestTime());
        }
        if (value.getRemainingRestTimeToCompensate() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getRemainingRestTimeToCompensate());
        }
        if (value.getRemainingTimeToStartDailyRest() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getRemainingTimeToStartDailyRest());
        }
        if (value.getRemainingTwoWeeklyDriveTime() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getRemainingTwoWeeklyDriveTime());
        }
        if (value.getRemainingWeeklyDriveTime() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getRemainingWeeklyDriveTime());
        }
        if (value.getRemainingWeeklyRestTime() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getRemainingWeeklyRestTime());
        }
        if (value.getRemainingWeeklyWorkingTime() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getRemainingWeeklyWorkingTime());
        }
      }
    };
    this.__deletionAdapterOfDriverDataDbEntity = new EntityDeletionOrUpdateAdapter<DriverDataDbEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id is compared, so this removes every row that carries the bound id and touches
        // no other row.
        return "DELETE FROM `driverData` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DriverDataDbEntity value) {
        // The entity's id is the single argument. handle returns the number of rows this DELETE
        // removed, and delete passes that number back to its caller.
        stmt.bindLong(1, value.getId());
      }
    };
    // Allocated and discarded; has no effect.
    new AtomicBoolean(false);
    this.__preparedStmtOfClearDriverDataTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row in driverData. The statement takes no argument, so acquiring and
        // releasing it only lets the prepared statement be used again.
        final String _query = "DELETE FROM driverData";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDriverInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There are eight placeholders: seven SET values followed by the WHERE id. id is both set
        // and matched, and updateEvent binds the same value to both, so the row keeps its key.
        // carId, nameUnaccent, tachoSlot and the tacho columns are not in the SET list and keep
        // their stored values.
        final String _query = "UPDATE driverData SET \n        id = ?,\n        drv = ?,\n        grp = ?,\n        driverCard = ?,\n        name = ?,\n        email = ?,\n        phoneNumber = ? \n        WHERE id = ?\n    ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTachoStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There are twelve placeholders, in this order: tachoState, the ten remaining-time
        // columns, and then drv in the WHERE clause. tachoSlot, carId and the identity columns are
        // left alone. Matching on drv rather than on id means every row that carries that drv
        // value is updated.
        final String _query = "UPDATE driverData SET\n            tachoState = ?,\n            remainingDailyDriveTime = ?,\n            remainingDailyRestTime = ?,\n            remainingDriveTime = ?,\n            remainingRestTime = ?,\n            remainingRestTimeToCompensate = ?,\n            remainingTimeToStartDailyRest = ?,\n            remainingTwoWeeklyDriveTime = ?,\n            remainingWeeklyDriveTime = ?,\n            remainingWeeklyRestTime = ?,\n            remainingWeeklyWorkingTime = ?\n            WHERE drv = ?\n        ";
        return _query;
      }
    };
  }

  /**
   * Inserts one driver row and resumes the caller with Unit, so no row id is returned. If insert
   * throws, setTransactionSuccessful is skipped and endTransaction in the finally block rolls the
   * write back before the exception reaches the caller.
   */
  public Object insertDriver(final DriverDataDbEntity driver, Continuation<? super Unit> p1) {
    // true is Room's inTransaction flag for this block, and the result is delivered through the
    // Continuation p1 rather than returned directly. CoroutinesRoom.execute returns an Object so
    // that the call can suspend.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // This goes through the INSERT OR REPLACE query, so a row with a clashing key is
          // replaced rather than raising a constraint error.
          __insertionAdapterOfDriverDataDbEntity.insert(driver);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Deletes the row or rows whose id equals the entity's id and resumes the caller with the number
   * removed, for example 0 when no row had that id. _total starts at 0 and adds the count from
   * handle.
   */
  @Override
  public Object delete(final DriverDataDbEntity driver, Continuation<? super Integer> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__deletionAdapterOfDriverDataDbEntity.handle(driver);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          // This runs on success and on failure alike. When setTransactionSuccessful was not
          // reached, the delete is rolled back and the exception carries on to the caller.
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Runs the shared UPDATE that overwrites tachoState and the ten remaining-time columns on every
   * row whose drv equals filter, then resumes the caller with the number of rows changed. A null
   * argument is written as NULL, so passing null for a time clears that column rather than leaving
   * it as it was.
   */
  @Override
  public Object countFiltered(final Integer filter, final TachoStatus tachoStatus,
      final Integer remainingDailyDriveTime, final Integer remainingDailyRestTime,
      final Integer remainingDriveTime, final Integer remainingRestTime,
      final Integer remainingRestTimeToCompensate, final Integer remainingTimeToStartDailyRest,
      final Integer remainingTwoWeeklyDriveTime, final Integer remainingWeeklyDriveTime,
      final Integer remainingWeeklyRestTime, final Integer remainingWeeklyWorkingTime,
      Continuation<? super Integer> p12) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // acquire lends out the shared prepared statement. The finally block further down gives it
        // back, and it must do so even when the update throws, or later callers cannot reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTachoStatus.acquire();
        int _argIndex = 1;
        // Placeholder 1 is tachoState, bound as the converter's text form. This is the same form
        // the insert adapter writes, so the readers can parse it back with fromName.
        final String _tmp = __tachoStatusConverter.toName(tachoStatus);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        // Placeholders 2 to 11 must follow the SET list order exactly. All ten are plain integers,
        // so swapping two of them here would quietly store one time in another column without any
        // error. For example, remainingDailyDriveTime = 120 is bound at index 2 and lands in
        // remainingDailyDriveTime.
        _argIndex = 2;
        if (remainingDailyDriveTime == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, remainingDailyDriveTime);
        }
        _argIndex = 3;
        if (remainingDailyRestTime == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, remainingDailyRestTime);
        }
        _argIndex = 4;
        if (remainingDriveTime == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, remainingDriveTime);
        }
        _argIndex = 5;
        if (remainingRestTime == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, remainingRestTime);
        }
        _argIndex = 6;
        if (remainingRestTimeToCompensate == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, remainingRestTimeToCompensate);
        }
        _argIndex = 7;
        if (remainingTimeToStartDailyRest == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, remainingTimeToStartDailyRest);
        }
        _argIndex = 8;
        if (remainingTwoWeeklyDriveTime == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, remainingTwoWeeklyDriveTime);
        }
        _argIndex = 9;
        if (remainingWeeklyDriveTime == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, remainingWeeklyDriveTime);
        }
        _argIndex = 10;
        if (remainingWeeklyRestTime == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, remainingWeeklyRestTime);
        }
        _argIndex = 11;
        if (remainingWeeklyWorkingTime == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, remainingWeeklyWorkingTime);
        }
        // filter is bound last because the WHERE drv = ? placeholder is the twelfth. A null filter
        // makes the condition drv = NULL, which in SQL matches no row, so the call then returns 0
        // and nothing changes.
        _argIndex = 12;
        if (filter == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, filter);
        }
        // All binding is done before the transaction opens; only the execution runs inside it.
        // Binding does not touch the database, so leaving it outside does not affect what is
        // written.
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns how many rows the UPDATE changed. It is 2 if two rows
          // share that drv and 0 if none does, and the value is boxed into the Integer result.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // The statement is released only after endTransaction, and in the finally block, so it
          // goes back for reuse whether the update committed or failed.
          __preparedStmtOfUpdateTachoStatus.release(_stmt);
        }
      }
    }, p12);
  }

  /**
   * Rewrites id, drv, grp, driverCard, name, email and phoneNumber of the row whose id equals the
   * id argument, and resumes the caller with the number of rows changed (0 when no row has that
   * id). driverId and fleetId are primitives and are always bound as numbers. Each of the four
   * strings becomes NULL when passed as null, which clears that column.
   */
  @Override
  public Object updateEvent(final long id, final int driverId, final int fleetId,
      final String driverCard, final String driverName, final String driverEmail,
      final String driverPhoneNumber, Continuation<? super Integer> p7) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDriverInfo.acquire();
        int _argIndex = 1;
        // Placeholder 1 sets id to the same value that placeholder 8 uses to find the row, so the
        // key stays the same. Each placeholder index is bound on its own, which is why the same
        // value is bound a second time.
        _stmt.bindLong(_argIndex, id);
        _argIndex = 2;
        // driverId fills drv and fleetId fills grp. This is the same mapping the insert adapter
        // uses, so a row written by insertDriver and changed here keeps its fields in the same
        // columns.
        _stmt.bindLong(_argIndex, driverId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, fleetId);
        _argIndex = 4;
        if (driverCard == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, driverCard);
        }
        _argIndex = 5;
        if (driverName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, driverName);
        }
        _argIndex = 6;
        if (driverEmail == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, driverEmail);
        }
        _argIndex = 7;
        if (driverPhoneNumber == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, driverPhoneNumber);
        }
        _argIndex = 8;
        // This is the WHERE id = ? argument. Binding a different value here than at position 1
        // would move the matched row to a new key.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          // The count of changed rows is 1 when the id exists and 0 when it does not. It is taken
          // before the transaction is marked successful, so it reflects the update that will
          // commit.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateDriverInfo.release(_stmt);
        }
      }
    }, p7);
  }

  /**
   * Empties driverData in one transaction using the shared DELETE and resumes the caller with
   * Unit. Callers are not told how many rows were removed.
   */
  @Override
  public Object deleteAll(Continuation<? super Unit> p0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearDriverDataTable.acquire();
        __db.beginTransaction();
        try {
          // The count that executeUpdateDelete returns is discarded.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The statement is released in the finally block after endTransaction, so it goes back
          // for reuse even when the delete throws.
          __preparedStmtOfClearDriverDataTable.release(_stmt);
        }
      }
    }, p0);
  }

  /**
   * Looks a driver up by its drv column, not by id. It resumes the caller with the first row the
   * cursor yields, built as a DriverDataDbEntity, or with null when nothing matches. If several
   * rows share that drv, only the first one read is returned. false marks the work as a read.
   */
  @Override
  public Object getById(final int id, Continuation<? super DriverDataDbEntity> p1) {
    final String _sql = "SELECT * FROM driverData WHERE drv = ?";
    // acquire returns a RoomSQLiteQuery that can hold one argument. It is built and bound before
    // the Callable is created, and the finally block inside releases it once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DriverDataDbEntity>() {
      @Override
      public DriverDataDbEntity call() throws Exception {
        // The Callable opens its cursor only when CoroutinesRoom.execute runs it, not when getById
        // is called.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name before any row is read.
          // getColumnIndexOrThrow throws when a name is missing from the result, so renaming a
          // column without changing these names fails here rather than reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDrv = CursorUtil.getColumnIndexOrThrow(_cursor, "drv");
          final int _cursorIndexOfGrp = CursorUtil.getColumnIndexOrThrow(_cursor, "grp");
          final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
          final int _cursorIndexOfDriverCard = CursorUtil.getColumnIndexOrThrow(_cursor, "driverCard");
          final int _cursorIndexOfDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDriverNameUnaccent = CursorUtil.getColumnIndexOrThrow(_cursor, "nameUnaccent");
          final int _cursorIndexOfDriverEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfDriverPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfTachoSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "tachoSlot");
          final int _cursorIndexOfTachoStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "tachoState");
          final int _cursorIndexOfRemainingDailyDriveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingDailyDriveTime");
          final int _cursorIndexOfRemainingDailyRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingDailyRestTime");
          final int _cursorIndexOfRemainingDriveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingDriveTime");
          final int _cursorIndexOfRemainingRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingRestTime");
          final int _cursorIndexOfRemainingRestTimeToCompensate = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingRestTimeToCompensate");
          final int _cursorIndexOfRemainingTimeToStartDailyRest = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingTimeToStartDailyRest");
          final int _cursorIndexOfRemainingTwoWeeklyDriveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingTwoWeeklyDriveTime");
          final int _cursorIndexOfRemainingWeeklyDriveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingWeeklyDriveTime");
          final int _cursorIndexOfRemainingWeeklyRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingWeeklyRestTime");
          final int _cursorIndexOfRemainingWeeklyWorkingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingWeeklyWorkingTime");
          final DriverDataDbEntity _result;
          // moveToFirst returns false on an empty result, and that is the only path that leads to
          // a null result.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            // id, drv and grp are read straight into primitives with no null check. Every other
            // field is tested with isNull first, so SQL NULL becomes a Java null rather than
            // whatever the getter returns for NULL.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpDrv;
            _tmpDrv = _cursor.getInt(_cursorIndexOfDrv);
            final int _tmpGrp;
            _tmpGrp = _cursor.getInt(_cursorIndexOfGrp);
            final Integer _tmpCarId;
            if (_cursor.isNull(_cursorIndexOfCarId)) {
              _tmpCarId = null;
            } else {
              _tmpCarId = _cursor.getInt(_cursorIndexOfCarId);
            }
            final String _tmpDriverCard;
            if (_cursor.isNull(_cursorIndexOfDriverCard)) {
              _tmpDriverCard = null;
            } else {
              _tmpDriverCard = _cursor.getString(_cursorIndexOfDriverCard);
            }
            final String _tmpDriverName;
            if (_cursor.isNull(_cursorIndexOfDriverName)) {
              _tmpDriverName = null;
            } else {
              _tmpDriverName = _cursor.getString(_cursorIndexOfDriverName);
            }
            final String _tmpDriverNameUnaccent;
            if (_cursor.isNull(_cursorIndexOfDriverNameUnaccent)) {
              _tmpDriverNameUnaccent = null;
            } else {
              _tmpDriverNameUnaccent = _cursor.getString(_cursorIndexOfDriverNameUnaccent);
            }
            final String _tmpDriverEmail;
            if (_cursor.isNull(_cursorIndexOfDriverEmail)) {
              _tmpDriverEmail = null;
            } else {
              _tmpDriverEmail = _cursor.getString(_cursorIndexOfDriverEmail);
            }
            final String _tmpDriverPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfDriverPhoneNumber)) {
              _tmpDriverPhoneNumber = null;
            } else {
              _tmpDriverPhoneNumber = _cursor.getString(_cursorIndexOfDriverPhoneNumber);
            }
            final Integer _tmpTachoSlot;
            if (_cursor.isNull(_cursorIndexOfTachoSlot)) {
              _tmpTachoSlot = null;
            } else {
              _tmpTachoSlot = _cursor.getInt(_cursorIndexOfTachoSlot);
            }
            final TachoStatus _tmpTachoStatus;
            final String _tmp;
            // The tachoState text is read as a String that may be null and then handed to
            // fromName. A NULL column therefore reaches the converter as null, which is the same
            // value the insert binder writes NULL for.
            if (_cursor.isNull(_cursorIndexOfTachoStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTachoStatus);
            }
            _tmpTachoStatus = __tachoStatusConverter.fromName(_tmp);
            final Integer _tmpRemainingDailyDriveTime;
            if (_cursor.isNull(_cursorIndexOfRemainingDailyDriveTime)) {
              _tmpRemainingDailyDriveTime = null;
            } else {
              _tmpRemainingDailyDriveTime = _cursor.getInt(_cursorIndexOfRemainingDailyDriveTime);
            }
            final Integer _tmpRemainingDailyRestTime;
            if (_cursor.isNull(_cursorIndexOfRemainingDailyRestTime)) {
              _tmpRemainingDailyRestTime = null;
            } else {
              _tmpRemainingDailyRestTime = _cursor.getInt(_cursorIndexOfRemainingDailyRestTime);
            }
            final Integer _tmpRemainingDriveTime;
            if (_cursor.isNull(_cursorIndexOfRemainingDriveTime)) {
              _tmpRemainingDriveTime = null;
            } else {
              _tmpRemainingDriveTime = _cursor.getInt(_cursorIndexOfRemainingDriveTime);
            }
            final Integer _tmpRemainingRestTime;
            if (_cursor.isNull(_cursorIndexOfRemainingRestTime)) {
              _tmpRemainingRestTime = null;
            } else {
              _tmpRemainingRestTime = _cursor.getInt(_cursorIndexOfRemainingRestTime);
            }
            final Integer _tmpRemainingRestTimeToCompensate;
            if (_cursor.isNull(_cursorIndexOfRemainingRestTimeToCompensate)) {
              _tmpRemainingRestTimeToCompensate = null;
            } else {
              _tmpRemainingRestTimeToCompensate = _cursor.getInt(_cursorIndexOfRemainingRestTimeToCompensate);
            }
            final Integer _tmpRemainingTimeToStartDailyRest;
            if (_cursor.isNull(_cursorIndexOfRemainingTimeToStartDailyRest)) {
              _tmpRemainingTimeToStartDailyRest = null;
            } else {
              _tmpRemainingTimeToStartDailyRest = _cursor.getInt(_cursorIndexOfRemainingTimeToStartDailyRest);
            }
            final Integer _tmpRemainingTwoWeeklyDriveTime;
            if (_cursor.isNull(_cursorIndexOfRemainingTwoWeeklyDriveTime)) {
              _tmpRemainingTwoWeeklyDriveTime = null;
            } else {
              _tmpRemainingTwoWeeklyDriveTime = _cursor.getInt(_cursorIndexOfRemainingTwoWeeklyDriveTime);
            }
            final Integer _tmpRemainingWeeklyDriveTime;
            if (_cursor.isNull(_cursorIndexOfRemainingWeeklyDriveTime)) {
              _tmpRemainingWeeklyDriveTime = null;
            } else {
              _tmpRemainingWeeklyDriveTime = _cursor.getInt(_cursorIndexOfRemainingWeeklyDriveTime);
            }
            final Integer _tmpRemainingWeeklyRestTime;
            if (_cursor.isNull(_cursorIndexOfRemainingWeeklyRestTime)) {
              _tmpRemainingWeeklyRestTime = null;
            } else {
              _tmpRemainingWeeklyRestTime = _cursor.getInt(_cursorIndexOfRemainingWeeklyRestTime);
            }
            final Integer _tmpRemainingWeeklyWorkingTime;
            if (_cursor.isNull(_cursorIndexOfRemainingWeeklyWorkingTime)) {
              _tmpRemainingWeeklyWorkingTime = null;
            } else {
              _tmpRemainingWeeklyWorkingTime = _cursor.getInt(_cursorIndexOfRemainingWeeklyWorkingTime);
            }
            // The arguments follow the table's 21 columns in order, from id first to
            // remainingWeeklyWorkingTime last, so adding a column means changing both this call
            // and the entity's constructor.
            _result = new DriverDataDbEntity(_tmpId,_tmpDrv,_tmpGrp,_tmpCarId,_tmpDriverCard,_tmpDriverName,_tmpDriverNameUnaccent,_tmpDriverEmail,_tmpDriverPhoneNumber,_tmpTachoSlot,_tmpTachoStatus,_tmpRemainingDailyDriveTime,_tmpRemainingDailyRestTime,_tmpRemainingDriveTime,_tmpRemainingRestTime,_tmpRemainingRestTimeToCompensate,_tmpRemainingTimeToStartDailyRest,_tmpRemainingTwoWeeklyDriveTime,_tmpRemainingWeeklyDriveTime,_tmpRemainingWeeklyRestTime,_tmpRemainingWeeklyWorkingTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the query is released, and both steps run even when
          // reading or building the entity throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  /**
   * Inserts one driver and resumes the caller with a Long. The work is handed to an
   * InsertDriverCallable built with this DAO and the entity, and it runs with Room's inTransaction
   * flag set to true. This method's own body opens no transaction.
   */
  @Override
  public Object insert(DriverDataDbEntity driver, Continuation<? super Long> p1) {
    return CoroutinesRoom.execute(__db, true, new InsertDriverCallable(this, driver), p1);
  }

  /**
   * Returns every driverData row whose id is in the list, read in one query. The SQL is built on
   * each call because the number of placeholders depends on the list size. For ids [4, 9, 12],
   * appendPlaceholders writes "?,?,?", giving "... WHERE id IN (?,?,?)" with three arguments bound
   * at positions 1, 2 and 3.
   */
  @Override
  public Object findDriversByIds(final List<Long> ids,
      Continuation<? super List<DriverDataDbEntity>> p1) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM driverData WHERE id IN (");
    // The list size fixes both the placeholder count and _argCount. The "0 +" shows that no other
    // arguments come before the list.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Arguments are bound in list order. A null element becomes NULL, and an IN test never matches
    // on a NULL entry, so that entry adds no row. A duplicate id is bound twice, but IN only tests
    // membership, so each matching row appears once.
    for (Long _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The signal is created here, but the query step in the Callable receives null as its signal
    // argument.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DriverDataDbEntity>>() {
      @Override
      public List<DriverDataDbEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDrv = CursorUtil.getColumnIndexOrThrow(_cursor, "drv");
          final int _cursorIndexOfGrp = CursorUtil.getColumnIndexOrThrow(_cursor, "grp");
          final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
          final int _cursorIndexOfDriverCard = CursorUtil.getColumnIndexOrThrow(_cursor, "driverCard");
          final int _cursorIndexOfDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDriverNameUnaccent = CursorUtil.getColumnIndexOrThrow(_cursor, "nameUnaccent");
          final int _cursorIndexOfDriverEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfDriverPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfTachoSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "tachoSlot");
          final int _cursorIndexOfTachoStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "tachoState");
          final int _cursorIndexOfRemainingDailyDriveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingDailyDriveTime");
          final int _cursorIndexOfRemainingDailyRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingDailyRestTime");
          final int _cursorIndexOfRemainingDriveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingDriveTime");
          final int _cursorIndexOfRemainingRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingRestTime");
          final int _cursorIndexOfRemainingRestTimeToCompensate = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingRestTimeToCompensate");
          final int _cursorIndexOfRemainingTimeToStartDailyRest = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingTimeToStartDailyRest");
          final int _cursorIndexOfRemainingTwoWeeklyDriveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingTwoWeeklyDriveTime");
          final int _cursorIndexOfRemainingWeeklyDriveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingWeeklyDriveTime");
          final int _cursorIndexOfRemainingWeeklyRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingWeeklyRestTime");
          final int _cursorIndexOfRemainingWeeklyWorkingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingWeeklyWorkingTime");
          // The list is sized from getCount so it does not have to grow. The query has no ORDER
          // BY, so the result follows the cursor's order, not the order of ids.
          final List<DriverDataDbEntity> _result = new ArrayList<DriverDataDbEntity>(_cursor.getCount());
          // The cursor starts before the first row. On an empty result the loop body never runs
          // and an empty list is returned, never null.
          while(_cursor.moveToNext()) {
            final DriverDataDbEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpDrv;
            _tmpDrv = _cursor.getInt(_cursorIndexOfDrv);
            final int _tmpGrp;
            _tmpGrp = _cursor.getInt(_cursorIndexOfGrp);
            final Integer _tmpCarId;
            if (_cursor.isNull(_cursorIndexOfCarId)) {
              _tmpCarId = null;
            } else {
              _tmpCarId = _cursor.getInt(_cursorIndexOfCarId);
            }
            final String _tmpDriverCard;
            if (_cursor.isNull(_cursorIndexOfDriverCard)) {
              _tmpDriverCard = null;
            } else {
              _tmpDriverCard = _cursor.getString(_cursorIndexOfDriverCard);
            }
            final String _tmpDriverName;
            if (_cursor.isNull(_cursorIndexOfDriverName)) {
              _tmpDriverName = null;
            } else {
              _tmpDriverName = _cursor.getString(_cursorIndexOfDriverName);
            }
            final String _tmpDriverNameUnaccent;
            if (_cursor.isNull(_cursorIndexOfDriverNameUnaccent)) {
              _tmpDriverNameUnaccent = null;
            } else {
              _tmpDriverNameUnaccent = _cursor.getString(_cursorIndexOfDriverNameUnaccent);
            }
            final String _tmpDriverEmail;
            if (_cursor.isNull(_cursorIndexOfDriverEmail)) {
              _tmpDriverEmail = null;
            } else {
              _tmpDriverEmail = _cursor.getString(_cursorIndexOfDriverEmail);
            }
            final String _tmpDriverPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfDriverPhoneNumber)) {
              _tmpDriverPhoneNumber = null;
            } else {
              _tmpDriverPhoneNumber = _cursor.getString(_cursorIndexOfDriverPhoneNumber);
            }
            final Integer _tmpTachoSlot;
            if (_cursor.isNull(_cursorIndexOfTachoSlot)) {
              _tmpTachoSlot = null;
            } else {
              _tmpTachoSlot = _cursor.getInt(_cursorIndexOfTachoSlot);
            }
            final TachoStatus _tmpTachoStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTachoStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTachoStatus);
            }
            _tmpTachoStatus = __tachoStatusConverter.fromName(_tmp);
            final Integer _tmpRemainingDailyDriveTime;
            if (_cursor.isNull(_cursorIndexOfRemainingDailyDriveTime)) {
              _tmpRemainingDailyDriveTime = null;
            } else {
              _tmpRemainingDailyDriveTime = _cursor.getInt(_cursorIndexOfRemainingDailyDriveTime);
            }
            final Integer _tmpRemainingDailyRestTime;
            if (_cursor.isNull(_cursorIndexOfRemainingDailyRestTime)) {
              _tmpRemainingDailyRestTime = null;
            } else {
              _tmpRemainingDailyRestTime = _cursor.getInt(_cursorIndexOfRemainingDailyRestTime);
            }
            final Integer _tmpRemainingDriveTime;
            if (_cursor.isNull(_cursorIndexOfRemainingDriveTime)) {
              _tmpRemainingDriveTime = null;
            } else {
              _tmpRemainingDriveTime = _cursor.getInt(_cursorIndexOfRemainingDriveTime);
            }
            final Integer _tmpRemainingRestTime;
            if (_cursor.isNull(_cursorIndexOfRemainingRestTime)) {
              _tmpRemainingRestTime = null;
            } else {
              _tmpRemainingRestTime = _cursor.getInt(_cursorIndexOfRemainingRestTime);
            }
            final Integer _tmpRemainingRestTimeToCompensate;
            if (_cursor.isNull(_cursorIndexOfRemainingRestTimeToCompensate)) {
              _tmpRemainingRestTimeToCompensate = null;
            } else {
              _tmpRemainingRestTimeToCompensate = _cursor.getInt(_cursorIndexOfRemainingRestTimeToCompensate);
            }
            final Integer _tmpRemainingTimeToStartDailyRest;
            if (_cursor.isNull(_cursorIndexOfRemainingTimeToStartDailyRest)) {
              _tmpRemainingTimeToStartDailyRest = null;
            } else {
              _tmpRemainingTimeToStartDailyRest = _cursor.getInt(_cursorIndexOfRemainingTimeToStartDailyRest);
            }
            final Integer _tmpRemainingTwoWeeklyDriveTime;
            if (_cursor.isNull(_cursorIndexOfRemainingTwoWeeklyDriveTime)) {
              _tmpRemainingTwoWeeklyDriveTime = null;
            } else {
              _tmpRemainingTwoWeeklyDriveTime = _cursor.getInt(_cursorIndexOfRemainingTwoWeeklyDriveTime);
            }
            final Integer _tmpRemainingWeeklyDriveTime;
            if (_cursor.isNull(_cursorIndexOfRemainingWeeklyDriveTime)) {
              _tmpRemainingWeeklyDriveTime = null;
            } else {
              _tmpRemainingWeeklyDriveTime = _cursor.getInt(_cursorIndexOfRemainingWeeklyDriveTime);
            }
            final Integer _tmpRemainingWeeklyRestTime;
            if (_cursor.isNull(_cursorIndexOfRemainingWeeklyRestTime)) {
              _tmpRemainingWeeklyRestTime = null;
            } else {
              _tmpRemainingWeeklyRestTime = _cursor.getInt(_cursorIndexOfRemainingWeeklyRestTime);
            }
            final Integer _tmpRemainingWeeklyWorkingTime;
            if (_cursor.isNull(_cursorIndexOfRemainingWeeklyWorkingTime)) {
              _tmpRemainingWeeklyWorkingTime = null;
            } else {
              _tmpRemainingWeeklyWorkingTime = _cursor.getInt(_cursorIndexOfRemainingWeeklyWorkingTime);
            }
            // This uses the same 21-field order as getById, with id first and
            // remainingWeeklyWorkingTime last.
            _item = new DriverDataDbEntity(_tmpId,_tmpDrv,_tmpGrp,_tmpCarId,_tmpDriverCard,_tmpDriverName,_tmpDriverNameUnaccent,_tmpDriverEmail,_tmpDriverPhoneNumber,_tmpTachoSlot,_tmpTachoStatus,_tmpRemainingDailyDriveTime,_tmpRemainingDailyRestTime,_tmpRemainingDriveTime,_tmpRemainingRestTime,_tmpRemainingRestTimeToCompensate,_tmpRemainingTimeToStartDailyRest,_tmpRemainingTwoWeeklyDriveTime,_tmpRemainingWeeklyDriveTime,_tmpRemainingWeeklyRestTime,_tmpRemainingWeeklyWorkingTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the query is released, and both happen whether or not
          // reading throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  /**
   * Resumes the caller with Unit through p1. The ids list is captured as it is and handed to the
   * interface's default body, with no check for null or empty.
   */
  @Override
  public Object deleteDriversByIds(final List<Long> ids, Continuation<? super Unit> p1) {
    // Runs the interface's default implementation inside a single database transaction.
    return RoomDatabaseKt.<Unit>withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // DriverDaoImpl.this refers to the DAO itself, not the anonymous Function1. The default
        // body gets this instance, so any DAO calls it makes run on these methods inside the
        // surrounding withTransaction.
        return EventSummaryDao.DefaultImpls.deleteDriversByIds(DriverDaoImpl.this, ids, __cont);
      }
    }, p1);
  }

  /**
   * Emits, as a Flowable, the drivers whose drv equals the int argument. Each one is joined to its
   * car's plate and to the highest status among its driverEvent rows. carId and grp are not
   * selected, which is why the result type is DriverWithCarAndEventStatusEntity rather than the
   * table entity.
   */
  @Override
  public Flowable<List<DriverWithCarAndEventStatusEntity>> getAllByCarId(final int carId) {
    // The LEFT JOIN keeps drivers that have no matching vehicleMasterData row, giving them a NULL
    // plateNumber. The subquery runs once per driver and takes MAX(status) over that driver's
    // driverEvent rows. With no events it yields NULL.
    final String _sql = "\n"
            + "        SELECT \n"
            + "            driverData.id,\n"
            + "            driverData.drv,\n"
            + "            driverData.driverCard,\n"
            + "            driverData.name,\n"
            + "            driverData.nameUnaccent,\n"
            + "            driverData.email,\n"
            + "            driverData.phoneNumber,\n"
            + "            driverData.tachoSlot,\n"
            + "            driverData.tachoState,\n"
            + "            driverData.remainingDailyDriveTime,\n"
            + "            driverData.remainingDailyRestTime,\n"
            + "            driverData.remainingDriveTime,\n"
            + "            driverData.remainingRestTime,\n"
            + "            driverData.remainingRestTimeToCompensate,\n"
            + "            driverData.remainingTimeToStartDailyRest,\n"
            + "            driverData.remainingTwoWeeklyDriveTime,\n"
            + "            driverData.remainingWeeklyDriveTime,\n"
            + "            driverData.remainingWeeklyRestTime,\n"
            + "            driverData.remainingWeeklyWorkingTime,\n"
            + "            vehicleMasterData.plateNumber,\n"
            + "            (SELECT MAX(status) FROM driverEvent WHERE driverEvent.driverId = driverData.drv) as eventStatus\n"
            + "        FROM driverData\n"
            + "        LEFT JOIN vehicleMasterData on driverData.carId = vehicleMasterData.carId\n"
            + "        WHERE driverData.drv = ?\n"
            + "    ";
    // The query is acquired and bound once, outside the Callable, and reused on every re-run of
    // the Flowable. That is why it is released in finalize rather than after each read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, carId);
    // createFlowable re-runs the Callable and emits a fresh list whenever driverEvent, driverData
    // or vehicleMasterData is changed through Room. The SQL reads all three, so leaving one out of
    // this array would stop updates when only that table changes. false means the read is not
    // wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"driverEvent","driverData","vehicleMasterData"}, new Callable<List<DriverWithCarAndEventStatusEntity>>() {
      @Override
      public List<DriverWithCarAndEventStatusEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDrv = CursorUtil.getColumnIndexOrThrow(_cursor, "drv");
          final int _cursorIndexOfDriverCard = CursorUtil.getColumnIndexOrThrow(_cursor, "driverCard");
          final int _cursorIndexOfDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDriverNameUnaccent = CursorUtil.getColumnIndexOrThrow(_cursor, "nameUnaccent");
          final int _cursorIndexOfDriverEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfDriverPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfTachoSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "tachoSlot");
          final int _cursorIndexOfTachoStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "tachoState");
          final int _cursorIndexOfRemainingDailyDriveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingDailyDriveTime");
          final int _cursorIndexOfRemainingDailyRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingDailyRestTime");
          final int _cursorIndexOfRemainingDriveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingDriveTime");
          final int _cursorIndexOfRemainingRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingRestTime");
          final int _cursorIndexOfRemainingRestTimeToCompensate = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingRestTimeToCompensate");
          final int _cursorIndexOfRemainingTimeToStartDailyRest = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingTimeToStartDailyRest");
          final int _cursorIndexOfRemainingTwoWeeklyDriveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingTwoWeeklyDriveTime");
          final int _cursorIndexOfRemainingWeeklyDriveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingWeeklyDriveTime");
          final int _cursorIndexOfRemainingWeeklyRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingWeeklyRestTime");
          final int _cursorIndexOfRemainingWeeklyWorkingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingWeeklyWorkingTime");
          // plateNumber comes from the joined vehicle table and eventStatus from the subquery's
          // alias. Both names must match the SQL exactly, or getColumnIndexOrThrow throws.
          final int _cursorIndexOfPlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "plateNumber");
          final int _cursorIndexOfEventStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "eventStatus");
          final List<DriverWithCarAndEventStatusEntity> _result = new ArrayList<DriverWithCarAndEventStatusEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DriverWithCarAndEventStatusEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpDrv;
            _tmpDrv = _cursor.getInt(_cursorIndexOfDrv);
            final String _tmpDriverCard;
            if (_cursor.isNull(_cursorIndexOfDriverCard)) {
              _tmpDriverCard = null;
            } else {
              _tmpDriverCard = _cursor.getString(_cursorIndexOfDriverCard);
            }
            final String _tmpDriverName;
            if (_cursor.isNull(_cursorIndexOfDriverName)) {
              _tmpDriverName = null;
            } else {
              _tmpDriverName = _cursor.getString(_cursorIndexOfDriverName);
            }
            final String _tmpDriverNameUnaccent;
            if (_cursor.isNull(_cursorIndexOfDriverNameUnaccent)) {
              _tmpDriverNameUnaccent = null;
            } else {
              _tmpDriverNameUnaccent = _cursor.getString(_cursorIndexOfDriverNameUnaccent);
            }
            final String _tmpDriverEmail;
            if (_cursor.isNull(_cursorIndexOfDriverEmail)) {
              _tmpDriverEmail = null;
            } else {
              _tmpDriverEmail = _cursor.getString(_cursorIndexOfDriverEmail);
            }
            final String _tmpDriverPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfDriverPhoneNumber)) {
              _tmpDriverPhoneNumber = null;
            } else {
              _tmpDriverPhoneNumber = _cursor.getString(_cursorIndexOfDriverPhoneNumber);
            }
            final Integer _tmpTachoSlot;
            if (_cursor.isNull(_cursorIndexOfTachoSlot)) {
              _tmpTachoSlot = null;
            } else {
              _tmpTachoSlot = _cursor.getInt(_cursorIndexOfTachoSlot);
            }
            final TachoStatus _tmpTachoStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTachoStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTachoStatus);
            }
            _tmpTachoStatus = __tachoStatusConverter.fromName(_tmp);
            final Integer _tmpRemainingDailyDriveTime;
            if (_cursor.isNull(_cursorIndexOfRemainingDailyDriveTime)) {
              _tmpRemainingDailyDriveTime = null;
            } else {
              _tmpRemainingDailyDriveTime = _cursor.getInt(_cursorIndexOfRemainingDailyDriveTime);
            }
            final Integer _tmpRemainingDailyRestTime;
            if (_cursor.isNull(_cursorIndexOfRemainingDailyRestTime)) {
              _tmpRemainingDailyRestTime = null;
            } else {
              _tmpRemainingDailyRestTime = _cursor.getInt(_cursorIndexOfRemainingDailyRestTime);
            }
            final Integer _tmpRemainingDriveTime;
            if (_cursor.isNull(_cursorIndexOfRemainingDriveTime)) {
              _tmpRemainingDriveTime = null;
            } else {
              _tmpRemainingDriveTime = _cursor.getInt(_cursorIndexOfRemainingDriveTime);
            }
            final Integer _tmpRemainingRestTime;
            if (_cursor.isNull(_cursorIndexOfRemainingRestTime)) {
              _tmpRemainingRestTime = null;
            } else {
              _tmpRemainingRestTime = _cursor.getInt(_cursorIndexOfRemainingRestTime);
            }
            final Integer _tmpRemainingRestTimeToCompensate;
            if (_cursor.isNull(_cursorIndexOfRemainingRestTimeToCompensate)) {
              _tmpRemainingRestTimeToCompensate = null;
            } else {
              _tmpRemainingRestTimeToCompensate = _cursor.getInt(_cursorIndexOfRemainingRestTimeToCompensate);
            }
            final Integer _tmpRemainingTimeToStartDailyRest;
            if (_cursor.isNull(_cursorIndexOfRemainingTimeToStartDailyRest)) {
              _tmpRemainingTimeToStartDailyRest = null;
            } else {
              _tmpRemainingTimeToStartDailyRest = _cursor.getInt(_cursorIndexOfRemainingTimeToStartDailyRest);
            }
            final Integer _tmpRemainingTwoWeeklyDriveTime;
            if (_cursor.isNull(_cursorIndexOfRemainingTwoWeeklyDriveTime)) {
              _tmpRemainingTwoWeeklyDriveTime = null;
            } else {
              _tmpRemainingTwoWeeklyDriveTime = _cursor.getInt(_cursorIndexOfRemainingTwoWeeklyDriveTime);
            }
            final Integer _tmpRemainingWeeklyDriveTime;
            if (_cursor.isNull(_cursorIndexOfRemainingWeeklyDriveTime)) {
              _tmpRemainingWeeklyDriveTime = null;
            } else {
              _tmpRemainingWeeklyDriveTime = _cursor.getInt(_cursorIndexOfRemainingWeeklyDriveTime);
            }
            final Integer _tmpRemainingWeeklyRestTime;
            if (_cursor.isNull(_cursorIndexOfRemainingWeeklyRestTime)) {
              _tmpRemainingWeeklyRestTime = null;
            } else {
              _tmpRemainingWeeklyRestTime = _cursor.getInt(_cursorIndexOfRemainingWeeklyRestTime);
            }
            final Integer _tmpRemainingWeeklyWorkingTime;
            if (_cursor.isNull(_cursorIndexOfRemainingWeeklyWorkingTime)) {
              _tmpRemainingWeeklyWorkingTime = null;
            } else {
              _tmpRemainingWeeklyWorkingTime = _cursor.getInt(_cursorIndexOfRemainingWeeklyWorkingTime);
            }
            final String _tmpPlateNumber;
            if (_cursor.isNull(_cursorIndexOfPlateNumber)) {
              _tmpPlateNumber = null;
            } else {
              _tmpPlateNumber = _cursor.getString(_cursorIndexOfPlateNumber);
            }
            final EventStatus _tmpEventStatus;
            final int _tmp_1;
            // eventStatus is read with getInt and no isNull check, then mapped by fromOrdinal, so
            // driverEvent.status is treated as an EventStatus ordinal. MAX in the SQL therefore
            // picks the status with the highest ordinal; for example, events with statuses 0, 2
            // and 1 give ordinal 2.
            _tmp_1 = _cursor.getInt(_cursorIndexOfEventStatus);
            _tmpEventStatus = __eventStatusConverter.fromOrdinal(_tmp_1);
            // The arguments run from id through remainingWeeklyWorkingTime, then the plate, then
            // the status. That is 21 values in the order of the SELECT list, with carId and grp
            // absent.
            _item = new DriverWithCarAndEventStatusEntity(_tmpId,_tmpDrv,_tmpDriverCard,_tmpDriverName,_tmpDriverNameUnaccent,_tmpDriverEmail,_tmpDriverPhoneNumber,_tmpTachoSlot,_tmpTachoStatus,_tmpRemainingDailyDriveTime,_tmpRemainingDailyRestTime,_tmpRemainingDriveTime,_tmpRemainingRestTime,_tmpRemainingRestTimeToCompensate,_tmpRemainingTimeToStartDailyRest,_tmpRemainingTwoWeeklyDriveTime,_tmpRemainingWeeklyDriveTime,_tmpRemainingWeeklyRestTime,_tmpRemainingWeeklyWorkingTime,_tmpPlateNumber,_tmpEventStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run. The bound query stays alive so the next
          // invalidation can run it again.
          _cursor.close();
        }
      }

      // The pooled query is released when this Callable is finalized by the garbage collector,
      // which happens after the Flowable no longer holds it, rather than after each emission.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits, for the driver whose drv equals driverId, the tacho data plus nine remaining-time
   * values. Each value sits next to the highest driverEvent status for that driver with one chosen
   * DrivingTimeType. remainingWeeklyWorkingTime is neither selected nor paired with a status here.
   * The nine type arguments fill the nine subqueries in order, and driverId fills the tenth
   * placeholder.
   */
  @Override
  public Flowable<List<DriverWithCarAndQuaveRelEventStatusEntity>> getEventsByTypes(
      final int driverId, final DrivingTimeType remainingDailyDriveTimeEventType,
      final DrivingTimeType remainingDailyRestTimeEventType,
      final DrivingTimeType remainingDriveTimeEventType,
      final DrivingTimeType remainingRestTimeEventType,
      final DrivingTimeType remainingRestTimeToCompensateEventType,
      final DrivingTimeType remainingTimeToStartDailyRestEventType,
      final DrivingTimeType remainingTwoWeeklyDriveTimeEventType,
      final DrivingTimeType remainingWeeklyDriveTimeEventType,
      final DrivingTimeType remainingWeeklyRestTimeEventType) {
    // Each subquery restricts driverEvent both to this driver and to drivingTime equal to its own
    // placeholder. The first ? belongs to remainingDailyDriveTimeEventStatus and the ninth to
    // remainingWeeklyRestTimeEventStatus. As in getAllByCarId, the LEFT JOIN keeps drivers without
    // a vehicle row, who get a NULL plate.
    final String _sql = "\n"
            + "        SELECT\n"
            + "            driverData.id,\n"
            + "            driverData.drv,\n"
            + "            driverData.driverCard,\n"
            + "            driverData.name,\n"
            + "            driverData.nameUnaccent,\n"
            + "            driverData.email,\n"
            + "            driverData.phoneNumber,\n"
            + "            driverData.tachoSlot,\n"
            + "            driverData.tachoState,\n"
            + "            driverData.remainingDailyDriveTime,\n"
            + "            (SELECT MAX(status) FROM driverEvent WHERE driverEvent.driverId = driverData.drv AND drivingTime = ?) as remainingDailyDriveTimeEventStatus,\n"
            + "            driverData.remainingDailyRestTime,\n"
            + "            (SELECT MAX(status) FROM driverEvent WHERE driverEvent.driverId = driverData.drv AND drivingTime = ?) as remainingDailyRestTimeEventStatus,\n"
            + "            driverData.remainingDriveTime,\n"
            + "            (SELECT MAX(status) FROM driverEvent WHERE driverEvent.driverId = driverData.drv AND drivingTime = ?) as remainingDriveTimeEventStatus,\n"
            + "            driverData.remainingRestTime,\n"
            + "            (SELECT MAX(status) FROM driverEvent WHERE driverEvent.driverId = driverData.drv AND drivingTime = ?) as remainingRestTimeEventStatus,\n"
            + "            driverData.remainingRestTimeToCompensate,\n"
            + "            (SELECT MAX(status) FROM driverEvent WHERE driverEvent.driverId = driverData.drv AND drivingTime = ?) as remainingRestTimeToCompensateEventStatus,\n"
            + "            driverData.remainingTimeToStartDailyRest,\n"
            + "            (SELECT MAX(status) FROM driverEvent WHERE driverEvent.driverId = driverData.drv AND drivingTime = ?) as remainingTimeToStartDailyRestEventStatus,\n"
            + "            driverData.remainingTwoWeeklyDriveTime,\n"
            + "            (SELECT MAX(status) FROM driverEvent WHERE driverEvent.driverId = driverData.drv AND drivingTime = ?) as remainingTwoWeeklyDriveTimeEventStatus,\n"
            + "            driverData.remainingWeeklyDriveTime,\n"
            + "            (SELECT MAX(status) FROM driverEvent WHERE driverEvent.driverId = driverData.drv AND drivingTime = ?) as remainingWeeklyDriveTimeEventStatus,\n"
            + "            driverData.remainingWeeklyRestTime,\n"
            + "            (SELECT MAX(status) FROM driverEvent WHERE driverEvent.driverId = driverData.drv AND drivingTime = ?) as remainingWeeklyRestTimeEventStatus,\n"
            + "            vehicleMasterData.plateNumber\n"
            + "        FROM driverData\n"
            + "        LEFT JOIN vehicleMasterData on driverData.carId = vehicleMasterData.carId\n"
            + "        WHERE drv = ?\n"
            + "    ";
    // Ten arguments are needed: positions 1 to 9 for the subqueries in the order they appear, and
    // 10 for the final drv filter.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 10);
    int _argIndex = 1;
    // Each DrivingTimeType is passed through toName and bound as text for comparison with
    // driverEvent.drivingTime. If toName returns null, NULL is bound; drivingTime = NULL matches
    // no row, and that subquery then yields NULL.
    final String _tmp = __drivingTimeTypeConverter.toName(remainingDailyDriveTimeEventType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1 = __drivingTimeTypeConverter.toName(remainingDailyRestTimeEventType);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    // Positions 3 to 9 go on in the same way. Each local _tmp_n keeps one converted name so that
    // it can be checked for null before binding.
    final String _tmp_2 = __drivingTimeTypeConverter.toName(remainingDriveTimeEventType);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 4;
    final String _tmp_3 = __drivingTimeTypeConverter.toName(remainingRestTimeEventType);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_3);
    }
    _argIndex = 5;
    final String _tmp_4 = __drivingTimeTypeConverter.toName(remainingRestTimeToCompensateEventType);
    if (_tmp_4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_4);
    }
    _argIndex = 6;
    final String _tmp_5 = __drivingTimeTypeConverter.toName(remainingTimeToStartDailyRestEventType);
    if (_tmp_5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_5);
    }
    _argIndex = 7;
    final String _tmp_6 = __drivingTimeTypeConverter.toName(remainingTwoWeeklyDriveTimeEventType);
    if (_tmp_6 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_6);
    }
    _argIndex = 8;
    final String _tmp_7 = __drivingTimeTypeConverter.toName(remainingWeeklyDriveTimeEventType);
    if (_tmp_7 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_7);
    }
    _argIndex = 9;
    final String _tmp_8 = __drivingTimeTypeConverter.toName(remainingWeeklyRestTimeEventType);
    if (_tmp_8 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_8);
    }
    _argIndex = 10;
    // driverId is bound last because WHERE drv = ? is the tenth placeholder. Placing it earlier
    // would shift every DrivingTimeType into the wrong subquery.
    _statement.bindLong(_argIndex, driverId);
    // This watches the same three tables as getAllByCarId, so a new or changed driverEvent row
    // re-emits all nine statuses at once.
    return RxRoom.createFlowable(__db, false, new String[]{"driverEvent","driverData","vehicleMasterData"}, new Callable<List<DriverWithCarAndQuaveRelEventStatusEntity>>() {
      @Override
      public List<DriverWithCarAndQuaveRelEventStatusEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDrv = CursorUtil.getColumnIndexOrThrow(_cursor, "drv");
          final int _cursorIndexOfDriverCard = CursorUtil.getColumnIndexOrThrow(_cursor, "driverCard");
          final int _cursorIndexOfDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDriverNameUnaccent = CursorUtil.getColumnIndexOrThrow(_cursor, "nameUnaccent");
          final int _cursorIndexOfDriverEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfDriverPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfTachoSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "tachoSlot");
          final int _cursorIndexOfTachoStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "tachoState");
          final int _cursorIndexOfRemainingDailyDriveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingDailyDriveTime");
          // Each status column is looked up by the alias given in the SQL, right after the time it
          // belongs to. Renaming an alias in one place only makes getColumnIndexOrThrow throw.
          final int _cursorIndexOfRemainingDailyDriveTimeEventStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingDailyDriveTimeEventStatus");
          final int _cursorIndexOfRemainingDailyRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingDailyRestTime");
          final int _cursorIndexOfRemainingDailyRestTimeEventStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingDailyRestTimeEventStatus");
          final int _cursorIndexOfRemainingDriveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingDriveTime");
          final int _cursorIndexOfRemainingDriveTimeEventStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingDriveTimeEventStatus");
          final int _cursorIndexOfRemainingRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingRestTime");
          final int _cursorIndexOfRemainingRestTimeEventStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingRestTimeEventStatus");
          final int _cursorIndexOfRemainingRestTimeToCompensate = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingRestTimeToCompensate");
          final int _cursorIndexOfRemainingRestTimeToCompensateEventStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingRestTimeToCompensateEventStatus");
          final int _cursorIndexOfRemainingTimeToStartDailyRest = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingTimeToStartDailyRest");
          final int _cursorIndexOfRemainingTimeToStartDailyRestEventStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingTimeToStartDailyRestEventStatus");
          final int _cursorIndexOfRemainingTwoWeeklyDriveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingTwoWeeklyDriveTime");
          final int _cursorIndexOfRemainingTwoWeeklyDriveTimeEventStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingTwoWeeklyDriveTimeEventStatus");
          final int _cursorIndexOfRemainingWeeklyDriveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingWeeklyDriveTime");
          final int _cursorIndexOfRemainingWeeklyDriveTimeEventStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingWeeklyDriveTimeEventStatus");
          final int _cursorIndexOfRemainingWeeklyRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingWeeklyRestTime");
          final int _cursorIndexOfRemainingWeeklyRestTimeEventStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingWeeklyRestTimeEventStatus");
          final int _cursorIndexOfPlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "plateNumber");
          final List<DriverWithCarAndQuaveRelEventStatusEntity> _result = new ArrayList<DriverWithCarAndQuaveRelEventStatusEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DriverWithCarAndQuaveRelEventStatusEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpDrv;
            _tmpDrv = _cursor.getInt(_cursorIndexOfDrv);
            final String _tmpDriverCard;
            if (_cursor.isNull(_cursorIndexOfDriverCard)) {
              _tmpDriverCard = null;
            } else {
              _tmpDriverCard = _cursor.getString(_cursorIndexOfDriverCard);
            }
            final String _tmpDriverName;
            if (_cursor.isNull(_cursorIndexOfDriverName)) {
              _tmpDriverName = null;
            } else {
              _tmpDriverName = _cursor.getString(_cursorIndexOfDriverName);
            }
            final String _tmpDriverNameUnaccent;
            if (_cursor.isNull(_cursorIndexOfDriverNameUnaccent)) {
              _tmpDriverNameUnaccent = null;
            } else {
              _tmpDriverNameUnaccent = _cursor.getString(_cursorIndexOfDriverNameUnaccent);
            }
            final String _tmpDriverEmail;
            if (_cursor.isNull(_cursorIndexOfDriverEmail)) {
              _tmpDriverEmail = null;
            } else {
              _tmpDriverEmail = _cursor.getString(_cursorIndexOfDriverEmail);
            }
            final String _tmpDriverPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfDriverPhoneNumber)) {
              _tmpDriverPhoneNumber = null;
            } else {
              _tmpDriverPhoneNumber = _cursor.getString(_cursorIndexOfDriverPhoneNumber);
            }
            final Integer _tmpTachoSlot;
            if (_cursor.isNull(_cursorIndexOfTachoSlot)) {
              _tmpTachoSlot = null;
            } else {
              _tmpTachoSlot = _cursor.getInt(_cursorIndexOfTachoSlot);
            }
            // tachoState is read as nullable text and parsed by fromName. The local is named
            // _tmp_9 because _tmp to _tmp_8 already hold the converted type names bound outside
            // this Callable.
            final TachoStatus _tmpTachoStatus;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfTachoStatus)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfTachoStatus);
            }
            _tmpTachoStatus = __tachoStatusConverter.fromName(_tmp_9);
            final Integer _tmpRemainingDailyDriveTime;
            if (_cursor.isNull(_cursorIndexOfRemainingDailyDriveTime)) {
              _tmpRemainingDailyDriveTime = null;
            } else {
              _tmpRemainingDailyDriveTime = _cursor.getInt(_cursorIndexOfRemainingDailyDriveTime);
            }
            final EventStatus _tmpRemainingDailyDriveTimeEventStatus;
            final int _tmp_10;
            // Each status is read with getInt and no isNull check, then mapped by fromOrdinal, so
            // a higher stored ordinal means MAX chose that status. All nine statuses are handled
            // the same way.
            _tmp_10 = _cursor.getInt(_cursorIndexOfRemainingDailyDriveTimeEventStatus);
            _tmpRemainingDailyDriveTimeEventStatus = __eventStatusConverter.fromOrdinal(_tmp_10);
            final Integer _tmpRemainingDailyRestTime;
            if (_cursor.isNull(_cursorIndexOfRemainingDailyRestTime)) {
              _tmpRemainingDailyRestTime = null;
            } else {
              _tmpRemainingDailyRestTime = _cursor.getInt(_cursorIndexOfRemainingDailyRestTime);
            }
            final EventStatus _tmpRemainingDailyRestTimeEventStatus;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfRemainingDailyRestTimeEventStatus);
            _tmpRemainingDailyRestTimeEventStatus = __eventStatusConverter.fromOrdinal(_tmp_11);
            final Integer _tmpRemainingDriveTime;
            if (_cursor.isNull(_cursorIndexOfRemainingDriveTime)) {
              _tmpRemainingDriveTime = null;
            } else {
              _tmpRemainingDriveTime = _cursor.getInt(_cursorIndexOfRemainingDriveTime);
            }
            final EventStatus _tmpRemainingDriveTimeEventStatus;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfRemainingDriveTimeEventStatus);
            _tmpRemainingDriveTimeEventStatus = __eventStatusConverter.fromOrdinal(_tmp_12);
            final Integer _tmpRemainingRestTime;
            if (_cursor.isNull(_cursorIndexOfRemainingRestTime)) {
              _tmpRemainingRestTime = null;
            } else {
              _tmpRemainingRestTime = _cursor.getInt(_cursorIndexOfRemainingRestTime);
            }
            final EventStatus _tmpRemainingRestTimeEventStatus;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfRemainingRestTimeEventStatus);
            _tmpRemainingRestTimeEventStatus = __eventStatusConverter.fromOrdinal(_tmp_13);
            final Integer _tmpRemainingRestTimeToCompensate;
            if (_cursor.isNull(_cursorIndexOfRemainingRestTimeToCompensate)) {
              _tmpRemainingRestTimeToCompensate = null;
            } else {
              _tmpRemainingRestTimeToCompensate = _cursor.getInt(_cursorIndexOfRemainingRestTimeToCompensate);
            }
            final EventStatus _tmpRemainingRestTimeToCompensateEventStatus;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfRemainingRestTimeToCompensateEventStatus);
            _tmpRemainingRestTimeToCompensateEventStatus = __eventStatusConverter.fromOrdinal(_tmp_14);
            final Integer _tmpRemainingTimeToStartDailyRest;
            if (_cursor.isNull(_cursorIndexOfRemainingTimeToStartDailyRest)) {
              _tmpRemainingTimeToStartDailyRest = null;
            } else {
              _tmpRemainingTimeToStartDailyRest = _cursor.getInt(_cursorIndexOfRemainingTimeToStartDailyRest);
            }
            final EventStatus _tmpRemainingTimeToStartDailyRestEventStatus;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfRemainingTimeToStartDailyRestEventStatus);
            _tmpRemainingTimeToStartDailyRestEventStatus = __eventStatusConverter.fromOrdinal(_tmp_15);
            final Integer _tmpRemainingTwoWeeklyDriveTime;
            if (_cursor.isNull(_cursorIndexOfRemainingTwoWeeklyDriveTime)) {
              _tmpRemainingTwoWeeklyDriveTime = null;
            } else {
              _tmpRemainingTwoWeeklyDriveTime = _cursor.getInt(_cursorIndexOfRemainingTwoWeeklyDriveTime);
            }
            final EventStatus _tmpRemainingTwoWeeklyDriveTimeEventStatus;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfRemainingTwoWeeklyDriveTimeEventStatus);
            _tmpRemainingTwoWeeklyDriveTimeEventStatus = __eventStatusConverter.fromOrdinal(_tmp_16);
            final Integer _tmpRemainingWeeklyDriveTime;
            if (_cursor.isNull(_cursorIndexOfRemainingWeeklyDriveTime)) {
              _tmpRemainingWeeklyDriveTime = null;
            } else {
              _tmpRemainingWeeklyDriveTime = _cursor.getInt(_cursorIndexOfRemainingWeeklyDriveTime);
            }
            final EventStatus _tmpRemainingWeeklyDriveTimeEventStatus;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfRemainingWeeklyDriveTimeEventStatus);
            _tmpRemainingWeeklyDriveTimeEventStatus = __eventStatusConverter.fromOrdinal(_tmp_17);
            final Integer _tmpRemainingWeeklyRestTime;
            if (_cursor.isNull(_cursorIndexOfRemainingWeeklyRestTime)) {
              _tmpRemainingWeeklyRestTime = null;
            } else {
              _tmpRemainingWeeklyRestTime = _cursor.getInt(_cursorIndexOfRemainingWeeklyRestTime);
            }
            final EventStatus _tmpRemainingWeeklyRestTimeEventStatus;
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfRemainingWeeklyRestTimeEventStatus);
            _tmpRemainingWeeklyRestTimeEventStatus = __eventStatusConverter.fromOrdinal(_tmp_18);
            final String _tmpPlateNumber;
            if (_cursor.isNull(_cursorIndexOfPlateNumber)) {
              _tmpPlateNumber = null;
            } else {
              _tmpPlateNumber = _cursor.getString(_cursorIndexOfPlateNumber);
            }
            // The constructor takes 28 arguments: the nine driver fields from id to tachoStatus,
            // then nine pairs of remaining time and its status, and finally the plate. A new pair
            // must be added to the SQL, the index lookups and this call together.
            _item = new DriverWithCarAndQuaveRelEventStatusEntity(_tmpId,_tmpDrv,_tmpDriverCard,_tmpDriverName,_tmpDriverNameUnaccent,_tmpDriverEmail,_tmpDriverPhoneNumber,_tmpTachoSlot,_tmpTachoStatus,_tmpRemainingDailyDriveTime,_tmpRemainingDailyDriveTimeEventStatus,_tmpRemainingDailyRestTime,_tmpRemainingDailyRestTimeEventStatus,_tmpRemainingDriveTime,_tmpRemainingDriveTimeEventStatus,_tmpRemainingRestTime,_tmpRemainingRestTimeEventStatus,_tmpRemainingRestTimeToCompensate,_tmpRemainingRestTimeToCompensateEventStatus,_tmpRemainingTimeToStartDailyRest,_tmpRemainingTimeToStartDailyRestEventStatus,_tmpRemainingTwoWeeklyDriveTime,_tmpRemainingTwoWeeklyDriveTimeEventStatus,_tmpRemainingWeeklyDriveTime,_tmpRemainingWeeklyDriveTimeEventStatus,_tmpRemainingWeeklyRestTime,_tmpRemainingWeeklyRestTimeEventStatus,_tmpPlateNumber);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run. The statement is kept for later re-runs and
          // released in finalize.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the same joined shape as getAllByCarId but filters on tachoState. The plate argument is
   * bound to both placeholders of CASE WHEN ? IS NULL THEN 1 ELSE tachoState = ? END. With null,
   * every driver row is returned; with a string, only rows whose stored tachoState text equals it.
   * vehicleMasterData.plateNumber is selected but is not part of the filter.
   */
  @Override
  public Flowable<List<DriverWithCarAndEventStatusEntity>> getByPlate(final String plate) {
    final String _sql = "\n"
            + "        SELECT\n"
            + "            driverData.id,\n"
            + "            driverData.drv,\n"
            + "            driverData.driverCard,\n"
            + "            driverData.name,\n"
            + "            driverData.nameUnaccent,\n"
            + "            driverData.email,\n"
            + "            driverData.phoneNumber,\n"
            + "            driverData.tachoSlot,\n"
            + "            driverData.tachoState,\n"
            + "            driverData.remainingDailyDriveTime,\n"
            + "            driverData.remainingDailyRestTime,\n"
            + "            driverData.remainingDriveTime,\n"
            + "            driverData.remainingRestTime,\n"
            + "            driverData.remainingRestTimeToCompensate,\n"
            + "            driverData.remainingTimeToStartDailyRest,\n"
            + "            driverData.remainingTwoWeeklyDriveTime,\n"
            + "            driverData.remainingWeeklyDriveTime,\n"
            + "            driverData.remainingWeeklyRestTime,\n"
            + "            driverData.remainingWeeklyWorkingTime,\n"
            + "            vehicleMasterData.plateNumber,\n"
            + "            (SELECT MAX(status) FROM driverEvent WHERE driverEvent.driverId = driverData.drv) as eventStatus\n"
            + "        FROM driverData\n"
            + "        LEFT JOIN vehicleMasterData on driverData.carId = vehicleMasterData.carId\n"
            + "        WHERE CASE WHEN ? IS NULL THEN 1 ELSE tachoState = ? END\n"
            + "    ";
    // Two arguments are needed even though there is one parameter, because the value appears twice
    // in the CASE expression and each ? is bound on its own.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // When plate is null, position 1 is NULL and the CASE takes THEN 1 for every row, so the NULL
    // at position 2 is never used in a comparison.
    if (plate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, plate);
    }
    // When plate is not null, the first test fails and the second copy is compared with
    // tachoState, the same text that TachoStatusConverter.toName writes.
    _argIndex = 2;
    if (plate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, plate);
    }
    // The same three tables are watched as in the other Flowables. A change to driverEvent
    // re-emits the list with new statuses even when no driver row changed.
    return RxRoom.createFlowable(__db, false, new String[]{"driverEvent","driverData","vehicleMasterData"}, new Callable<List<DriverWithCarAndEventStatusEntity>>() {
      @Override
      public List<DriverWithCarAndEventStatusEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDrv = CursorUtil.getColumnIndexOrThrow(_cursor, "drv");
          final int _cursorIndexOfDriverCard = CursorUtil.getColumnIndexOrThrow(_cursor, "driverCard");
          final int _cursorIndexOfDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDriverNameUnaccent = CursorUtil.getColumnIndexOrThrow(_cursor, "nameUnaccent");
          final int _cursorIndexOfDriverEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfDriverPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfTachoSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "tachoSlot");
          final int _cursorIndexOfTachoStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "tachoState");
          final int _cursorIndexOfRemainingDailyDriveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingDailyDriveTime");
          final int _cursorIndexOfRemainingDailyRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingDailyRestTime");
          final int _cursorIndexOfRemainingDriveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingDriveTime");
          final int _cursorIndexOfRemainingRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingRestTime");
          final int _cursorIndexOfRemainingRestTimeToCompensate = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingRestTimeToCompensate");
          final int _cursorIndexOfRemainingTimeToStartDailyRest = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingTimeToStartDailyRest");
          final int _cursorIndexOfRemainingTwoWeeklyDriveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingTwoWeeklyDriveTime");
          final int _cursorIndexOfRemainingWeeklyDriveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingWeeklyDriveTime");
          final int _cursorIndexOfRemainingWeeklyRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingWeeklyRestTime");
          final int _cursorIndexOfRemainingWeeklyWorkingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingWeeklyWorkingTime");
          final int _cursorIndexOfPlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "plateNumber");
          // eventStatus is the alias of the MAX(status) subquery and must match the SQL name, or
          // getColumnIndexOrThrow throws.
          final int _cursorIndexOfEventStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "eventStatus");
          final List<DriverWithCarAndEventStatusEntity> _result = new ArrayList<DriverWithCarAndEventStatusEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DriverWithCarAndEventStatusEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpDrv;
            _tmpDrv = _cursor.getInt(_cursorIndexOfDrv);
            final String _tmpDriverCard;
            if (_cursor.isNull(_cursorIndexOfDriverCard)) {
              _tmpDriverCard = null;
            } else {
              _tmpDriverCard = _cursor.getString(_cursorIndexOfDriverCard);
            }
            final String _tmpDriverName;
            if (_cursor.isNull(_cursorIndexOfDriverName)) {
              _tmpDriverName = null;
            } else {
              _tmpDriverName = _cursor.getString(_cursorIndexOfDriverName);
            }
            final String _tmpDriverNameUnaccent;
            if (_cursor.isNull(_cursorIndexOfDriverNameUnaccent)) {
              _tmpDriverNameUnaccent = null;
            } else {
              _tmpDriverNameUnaccent = _cursor.getString(_cursorIndexOfDriverNameUnaccent);
            }
            final String _tmpDriverEmail;
            if (_cursor.isNull(_cursorIndexOfDriverEmail)) {
              _tmpDriverEmail = null;
            } else {
              _tmpDriverEmail = _cursor.getString(_cursorIndexOfDriverEmail);
            }
            final String _tmpDriverPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfDriverPhoneNumber)) {
              _tmpDriverPhoneNumber = null;
            } else {
              _tmpDriverPhoneNumber = _cursor.getString(_cursorIndexOfDriverPhoneNumber);
            }
            final Integer _tmpTachoSlot;
            if (_cursor.isNull(_cursorIndexOfTachoSlot)) {
              _tmpTachoSlot = null;
            } else {
              _tmpTachoSlot = _cursor.getInt(_cursorIndexOfTachoSlot);
            }
            final TachoStatus _tmpTachoStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTachoStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTachoStatus);
            }
            _tmpTachoStatus = __tachoStatusConverter.fromName(_tmp);
            final Integer _tmpRemainingDailyDriveTime;
            if (_cursor.isNull(_cursorIndexOfRemainingDailyDriveTime)) {
              _tmpRemainingDailyDriveTime = null;
            } else {
              _tmpRemainingDailyDriveTime = _cursor.getInt(_cursorIndexOfRemainingDailyDriveTime);
            }
            final Integer _tmpRemainingDailyRestTime;
            if (_cursor.isNull(_cursorIndexOfRemainingDailyRestTime)) {
              _tmpRemainingDailyRestTime = null;
            } else {
              _tmpRemainingDailyRestTime = _cursor.getInt(_cursorIndexOfRemainingDailyRestTime);
            }
            final Integer _tmpRemainingDriveTime;
            if (_cursor.isNull(_cursorIndexOfRemainingDriveTime)) {
              _tmpRemainingDriveTime = null;
            } else {
              _tmpRemainingDriveTime = _cursor.getInt(_cursorIndexOfRemainingDriveTime);
            }
            final Integer _tmpRemainingRestTime;
            if (_cursor.isNull(_cursorIndexOfRemainingRestTime)) {
              _tmpRemainingRestTime = null;
            } else {
              _tmpRemainingRestTime = _cursor.getInt(_cursorIndexOfRemainingRestTime);
            }
            final Integer _tmpRemainingRestTimeToCompensate;
            if (_cursor.isNull(_cursorIndexOfRemainingRestTimeToCompensate)) {
              _tmpRemainingRestTimeToCompensate = null;
            } else {
              _tmpRemainingRestTimeToCompensate = _cursor.getInt(_cursorIndexOfRemainingRestTimeToCompensate);
            }
            final Integer _tmpRemainingTimeToStartDailyRest;
            if (_cursor.isNull(_cursorIndexOfRemainingTimeToStartDailyRest)) {
              _tmpRemainingTimeToStartDailyRest = null;
            } else {
              _tmpRemainingTimeToStartDailyRest = _cursor.getInt(_cursorIndexOfRemainingTimeToStartDailyRest);
            }
            final Integer _tmpRemainingTwoWeeklyDriveTime;
            if (_cursor.isNull(_cursorIndexOfRemainingTwoWeeklyDriveTime)) {
              _tmpRemainingTwoWeeklyDriveTime = null;
            } else {
              _tmpRemainingTwoWeeklyDriveTime = _cursor.getInt(_cursorIndexOfRemainingTwoWeeklyDriveTime);
            }
            final Integer _tmpRemainingWeeklyDriveTime;
            if (_cursor.isNull(_cursorIndexOfRemainingWeeklyDriveTime)) {
              _tmpRemainingWeeklyDriveTime = null;
            } else {
              _tmpRemainingWeeklyDriveTime = _cursor.getInt(_cursorIndexOfRemainingWeeklyDriveTime);
            }
            final Integer _tmpRemainingWeeklyRestTime;
            if (_cursor.isNull(_cursorIndexOfRemainingWeeklyRestTime)) {
              _tmpRemainingWeeklyRestTime = null;
            } else {
              _tmpRemainingWeeklyRestTime = _cursor.getInt(_cursorIndexOfRemainingWeeklyRestTime);
            }
            final Integer _tmpRemainingWeeklyWorkingTime;
            if (_cursor.isNull(_cursorIndexOfRemainingWeeklyWorkingTime)) {
              _tmpRemainingWeeklyWorkingTime = null;
            } else {
              _tmpRemainingWeeklyWorkingTime = _cursor.getInt(_cursorIndexOfRemainingWeeklyWorkingTime);
            }
            final String _tmpPlateNumber;
            if (_cursor.isNull(_cursorIndexOfPlateNumber)) {
              _tmpPlateNumber = null;
            } else {
              _tmpPlateNumber = _cursor.getString(_cursorIndexOfPlateNumber);
            }
            final EventStatus _tmpEventStatus;
            final int _tmp_1;
            // As in getAllByCarId, the status is read without an isNull check and turned into an
            // EventStatus by ordinal, so the highest stored ordinal for that driver is reported.
            _tmp_1 = _cursor.getInt(_cursorIndexOfEventStatus);
            _tmpEventStatus = __eventStatusConverter.fromOrdinal(_tmp_1);
            // The arguments run from id to remainingWeeklyWorkingTime, then the plate and the
            // status last. This is the same order getAllByCarId uses for this type.
            _item = new DriverWithCarAndEventStatusEntity(_tmpId,_tmpDrv,_tmpDriverCard,_tmpDriverName,_tmpDriverNameUnaccent,_tmpDriverEmail,_tmpDriverPhoneNumber,_tmpTachoSlot,_tmpTachoStatus,_tmpRemainingDailyDriveTime,_tmpRemainingDailyRestTime,_tmpRemainingDriveTime,_tmpRemainingRestTime,_tmpRemainingRestTimeToCompensate,_tmpRemainingTimeToStartDailyRest,_tmpRemainingTwoWeeklyDriveTime,_tmpRemainingWeeklyDriveTime,_tmpRemainingWeeklyRestTime,_tmpRemainingWeeklyWorkingTime,_tmpPlateNumber,_tmpEventStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run. The bound query stays alive for the next
          // emission.
          _cursor.close();
        }
      }

      // The query is released once this Callable is finalized by the garbage collector, which
      // happens after the Flowable is no longer referenced. It is not released after each
      // emission.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
