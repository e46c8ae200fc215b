/*
 * Reads vehicle rows for one user from a Room database and turns each cursor row into a
 * VehicleDetailsDatabaseView or VehicleWithFilterEntity. Results come back in two ways: as RxJava
 * Flowables that query again whenever the sensor, VehicleDetailsDatabaseView or vehicleFilter
 * tables change, or as single coroutine calls that finish through a Continuation. The detail
 * queries all follow one two-pass pattern. A first pass over the cursor collects the distinct
 * carId values, attachSensors then loads the sensor rows for those ids with batched IN queries,
 * and a second pass builds each object and gives it the sensor list for its carId. Each nullable
 * Boolean filter is bound twice, so that null switches its condition off. All methods share one
 * database handle and two converter instances, which turn stored text and integers into
 * TachoStatus and EventStatus values.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import app.data.convert.EventStatusConverter;
import app.data.convert.TachoStatusConverter;
import app.data.model.SensorEntity;
import app.data.model.VehicleDetailsDatabaseView;
import app.data.model.VehicleWithFilterEntity;

import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus;
import eu.melnera.android.dispatcherapp.networking.TachoStatus;

import io.reactivex.Flowable;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements DriverDao on top of a single RoomDatabase. Each query method acquires and binds its
 * own statement, so the instance keeps no state between calls. The only members the methods share
 * are the database and the two converters. The unchecked warning suppression covers the generic
 * collection and callable types used throughout.
 */
@SuppressWarnings("unchecked")
public final class VehicleDaoImpl2 implements DriverDao {
  /**
   * Database that every statement in this class runs against. The Flowable methods also pass it to
   * RxRoom, whose invalidation tracking for the listed tables decides when a Flowable runs its
   * query again.
   */
  public final RoomDatabase __db;

  /**
   * One converter instance, shared by every mapper here, that turns the integer eventStatus column
   * of both vehicle rows and sensor rows into an EventStatus through fromOrdinal. Every caller
   * reads that column with getInt and no null check, so a NULL in the database reaches fromOrdinal
   * as 0.
   */
  public final EventStatusConverter eventStatusConverter = new EventStatusConverter();

  /**
   * Shared converter that maps the stored text of tachoStatus1 and tachoStatus2 to a TachoStatus
   * through fromName. A NULL column is passed on as a null String, so the result for a missing
   * status depends on fromName alone.
   */
  public final TachoStatusConverter tachoStatusConverter = new TachoStatusConverter();

  /**
   * Only stores the database. Nothing is queried here, and the Flowables returned below run their
   * queries only once they are subscribed to.
   */
  public VehicleDaoImpl2(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Emits the selected vehicles of one user from VehicleDetailsDatabaseView, joined to
   * vehicleFilter, ordered by carId and each carrying its sensors. A new list is emitted each time
   * one of the three observed tables changes. Both filters are optional: null leaves the column
   * unfiltered, true keeps rows whose column is 1, and false keeps rows whose column is 0. For
   * example, username "a" with offFilter false and isTrailerFilter null binds "a", 0, 0, NULL,
   * NULL and returns every selected vehicle of that user with off = 0, trailer or not.
   */
  @Override
  public Flowable<List<VehicleDetailsDatabaseView>> getDrivers(String username, Boolean offFilter,
      Boolean isTrailerFilter) {
    // Each optional filter has the form (? IS NULL OR column = ?), so one value fills two
    // placeholders. When the value is NULL the first test is true and the column is ignored.
    // Otherwise the first test is false and the equality does the filtering. Only rows whose
    // vehicleFilter entry belongs to the user and has selected = 1 pass. SELECT * over the join
    // returns the columns of both tables, which is why the column lookups below work by name.
    final String _sql = "\n"
            + "        SELECT * FROM VehicleDetailsDatabaseView\n"
            + "        INNER JOIN vehicleFilter ON VehicleDetailsDatabaseView.carId = vehicleFilter.carId\n"
            + "        WHERE \n"
            + "            vehicleFilter.username = ?\n"
            + "            AND vehicleFilter.selected = 1\n"
            + "            AND (? IS NULL OR off = ?)\n"
            + "            AND (? IS NULL OR isTrailer = ?)\n"
            + "        ORDER BY carId ASC\n"
            + "    ";
    // Five placeholders in SQL order: the user name, then offFilter twice, then isTrailerFilter
    // twice. The count given to acquire has to match the number of ? marks in the SQL, or binding
    // an index beyond it fails.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // Argument 1 ties the vehicleFilter rows to this user. It is the only argument bound as text.
    _statement.bindString(_argIndex, username);
    _argIndex = 2;
    // Turns the Boolean into the integer SQLite stores: true becomes 1 and false becomes 0. Null
    // stays null so that bindNull can mark the filter as unused.
    final Integer _tmp;
    if (offFilter == null) {
      _tmp = null;
    } else {
      _tmp = offFilter ? 1 : 0;
    }
    // A null filter binds SQL NULL, which makes "? IS NULL" true. That short-circuits the
    // condition, so "off = NULL" is never needed to match.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // Argument 3 repeats the offFilter value for the equality half of the condition. The two must
    // always be bound from the same value. If argument 2 were non-null and argument 3 null, "off =
    // NULL" would never be true and no row would pass.
    _argIndex = 3;
    final Integer _tmp_1;
    if (offFilter == null) {
      _tmp_1 = null;
    } else {
      _tmp_1 = offFilter ? 1 : 0;
    }
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    // Arguments 4 and 5 carry isTrailerFilter in the same way, for the (? IS NULL OR isTrailer =
    // ?) condition.
    _argIndex = 4;
    final Integer _tmp_2;
    if (isTrailerFilter == null) {
      _tmp_2 = null;
    } else {
      _tmp_2 = isTrailerFilter ? 1 : 0;
    }
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_2);
    }
    // Last placeholder. After it, all five arguments are fixed for the whole life of the returned
    // Flowable, because the callable below reuses this one statement on every run.
    _argIndex = 5;
    final Integer _tmp_3;
    if (isTrailerFilter == null) {
      _tmp_3 = null;
    } else {
      _tmp_3 = isTrailerFilter ? 1 : 0;
    }
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_3);
    }
    // The callable runs on subscription and again after any write to sensor,
    // VehicleDetailsDatabaseView or vehicleFilter, so a change to sensors alone also triggers a
    // new list. The false flag means a run is not wrapped in a transaction. The table names must
    // stay in step with what the SQL and attachSensors read, or those changes would stop
    // refreshing the list.
    return RxRoom.createFlowable(__db, false, new String[]{"sensor","VehicleDetailsDatabaseView",
            "vehicleFilter"}, new Callable<List<VehicleDetailsDatabaseView>>() {
      @Override
      public List<VehicleDetailsDatabaseView> call() throws java.lang.Exception {
        // The true flag lets DBUtil copy the result into memory before it is read, and the cursor
        // is walked twice below. The same bound statement serves every run.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // Column positions are looked up by name at the start of each run. getColumnIndexOrThrow
          // throws if the view lacks a column the mapping expects, and that exception ends the run
          // instead of producing a list.
          final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
          final int _cursorIndexOfPlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "plateNumber");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfVehicleMainDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleMainDriverName");
          final int _cursorIndexOfVehicleMainDriverNameAscii = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleMainDriverNameAscii");
          final int _cursorIndexOfVehicleSecondaryDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleSecondaryDriverName");
          final int _cursorIndexOfVehicleSecondaryDriverNameAscii = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleSecondaryDriverNameAscii");
          final int _cursorIndexOfTrailer = CursorUtil.getColumnIndexOrThrow(_cursor, "trailer");
          final int _cursorIndexOfOff = CursorUtil.getColumnIndexOrThrow(_cursor, "off");
          final int _cursorIndexOfIsTrailer = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrailer");
          final int _cursorIndexOfTachoStatus1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tachoStatus1");
          final int _cursorIndexOfTachoStatus2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tachoStatus2");
          final int _cursorIndexOfIconWithTacho = CursorUtil.getColumnIndexOrThrow(_cursor, "iconWithTacho");
          final int _cursorIndexOfIconWithoutTacho = CursorUtil.getColumnIndexOrThrow(_cursor, "iconWithoutTacho");
          final int _cursorIndexOfHasMdt = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMdt");
          final int _cursorIndexOfGeoCodedLastPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "geoCodedLastPosition");
          final int _cursorIndexOfPositionDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "positionDateTime");
          final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          final int _cursorIndexOfStopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stopTime");
          final int _cursorIndexOfIgnition = CursorUtil.getColumnIndexOrThrow(_cursor, "ignition");
          final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
          final int _cursorIndexOfOfficialState = CursorUtil.getColumnIndexOrThrow(_cursor, "officialState");
          final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfMainDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverId");
          final int _cursorIndexOfMainDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverName");
          final int _cursorIndexOfMainDriverPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverPhoneNumber");
          final int _cursorIndexOfMainDriverEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverEmail");
          final int _cursorIndexOfMainDriverCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverCardNumber");
          final int _cursorIndexOfMainDriverRemainingDailyDriveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverRemainingDailyDriveTime");
          final int _cursorIndexOfMainDriverRemainingDailyRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverRemainingDailyRestTime");
          final int _cursorIndexOfMainDriverRemainingDriveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverRemainingDriveTime");
          final int _cursorIndexOfMainDriverRemainingRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverRemainingRestTime");
          final int _cursorIndexOfMainDriverRemainingRestTimeToCompensate = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverRemainingRestTimeToCompensate");
          final int _cursorIndexOfMainDriverRemainingTimeToStartDailyRest = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverRemainingTimeToStartDailyRest");
          final int _cursorIndexOfMainDriverRemainingTwoWeeklyDriveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverRemainingTwoWeeklyDriveTime");
          final int _cursorIndexOfMainDriverRemainingWeeklyDriveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverRemainingWeeklyDriveTime");
          final int _cursorIndexOfMainDriverRemainingWeeklyRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverRemainingWeeklyRestTime");
          final int _cursorIndexOfMainDriverRemainingWeeklyWorkingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverRemainingWeeklyWorkingTime");
          final int _cursorIndexOfSecondaryDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryDriverId");
          final int _cursorIndexOfSecondaryDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryDriverName");
          final int _cursorIndexOfSecondaryDriverPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryDriverPhoneNumber");
          final int _cursorIndexOfSecondaryDriverEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryDriverEmail");
          final int _cursorIndexOfSecondaryDriverCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryDriverCardNumber");
          final int _cursorIndexOfEventStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "eventStatus");
          final int _cursorIndexOfCarId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
          // Sensors relation collection
          final LongSparseArray<ArrayList<SensorEntity>> _collectionSensorList = new LongSparseArray<ArrayList<SensorEntity>>(10);
          // First pass: each row's carId becomes a key mapped to an empty list, and a carId seen
          // before reuses its existing entry. For rows with cars 7, 7 and 9, the map ends with
          // keys 7 and 9, each holding an empty list for attachSensors to fill.
          while (_cursor.moveToNext()) {
            // The key is read as a long because LongSparseArray is keyed by long. The int carId
            // used for the item is the same number.
            final long _key = _cursor.getLong(_cursorIndexOfCarId);
            ArrayList<SensorEntity> _tmpSensorListCollection = _collectionSensorList.get(_key);
            if (_tmpSensorListCollection == null) {
              _tmpSensorListCollection = new ArrayList<SensorEntity>();
              _collectionSensorList.put(_key, _tmpSensorListCollection);
            }
          }
          // Moves back to before the first row, so that the second loop's first moveToNext lands
          // on row 0 again. Without it the second loop would find no rows.
          _cursor.moveToPosition(-1);
          // Fills the lists in place. It has to run after every key is gathered and before any
          // item is built, because each item receives the very list object stored in the map.
          attachSensors(_collectionSensorList);
          // Sensors relation collection end
          final List<VehicleDetailsDatabaseView> _result = new ArrayList<VehicleDetailsDatabaseView>(_cursor.getCount());
          // Second pass: one item per row, in the carId order set by the query.
          while(_cursor.moveToNext()) {
            final VehicleDetailsDatabaseView _item;
            final int _tmpCarId;
            // carId is read as a primitive int without a null check. The same column is read again
            // as a long further down to find the sensor list.
            _tmpCarId = _cursor.getInt(_cursorIndexOfCarId);
            final String _tmpPlateNumber;
            // Text columns turn SQL NULL into a Java null instead of calling getString on a NULL
            // cell. The same check repeats for every nullable field below.
            if (_cursor.isNull(_cursorIndexOfPlateNumber)) {
              _tmpPlateNumber = null;
            } else {
              _tmpPlateNumber = _cursor.getString(_cursorIndexOfPlateNumber);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpVehicleMainDriverName;
            if (_cursor.isNull(_cursorIndexOfVehicleMainDriverName)) {
              _tmpVehicleMainDriverName = null;
            } else {
              _tmpVehicleMainDriverName = _cursor.getString(_cursorIndexOfVehicleMainDriverName);
            }
            final String _tmpVehicleMainDriverNameAscii;
            if (_cursor.isNull(_cursorIndexOfVehicleMainDriverNameAscii)) {
              _tmpVehicleMainDriverNameAscii = null;
            } else {
              _tmpVehicleMainDriverNameAscii = _cursor.getString(_cursorIndexOfVehicleMainDriverNameAscii);
            }
            final String _tmpVehicleSecondaryDriverName;
            if (_cursor.isNull(_cursorIndexOfVehicleSecondaryDriverName)) {
              _tmpVehicleSecondaryDriverName = null;
            } else {
              _tmpVehicleSecondaryDriverName = _cursor.getString(_cursorIndexOfVehicleSecondaryDriverName);
            }
            final String _tmpVehicleSecondaryDriverNameAscii;
            if (_cursor.isNull(_cursorIndexOfVehicleSecondaryDriverNameAscii)) {
              _tmpVehicleSecondaryDriverNameAscii = null;
            } else {
              _tmpVehicleSecondaryDriverNameAscii = _cursor.getString(_cursorIndexOfVehicleSecondaryDriverNameAscii);
            }
            final String _tmpTrailer;
            if (_cursor.isNull(_cursorIndexOfTrailer)) {
              _tmpTrailer = null;
            } else {
              _tmpTrailer = _cursor.getString(_cursorIndexOfTrailer);
            }
            // off stays a nullable Boolean: NULL stays null, 0 becomes false and any other integer
            // becomes true, so a stored 2 reads as true.
            final Boolean _tmpOff;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfOff)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfOff);
            }
            _tmpOff = _tmp_4 == null ? null : _tmp_4 != 0;
            // isTrailer is read as a primitive with no null check, and so are hasMdt, ignition and
            // officialState below. A NULL in any of them reads as 0 and becomes false.
            final boolean _tmpIsTrailer;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsTrailer);
            _tmpIsTrailer = _tmp_5 != 0;
            final TachoStatus _tmpTachoStatus1;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfTachoStatus1)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfTachoStatus1);
            }
            // The converter receives the raw name text, null included. Both tacho statuses go
            // through the same shared converter.
            _tmpTachoStatus1 = tachoStatusConverter.fromName(_tmp_6);
            final TachoStatus _tmpTachoStatus2;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfTachoStatus2)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfTachoStatus2);
            }
            _tmpTachoStatus2 = tachoStatusConverter.fromName(_tmp_7);
            final String _tmpIconWithTacho;
            if (_cursor.isNull(_cursorIndexOfIconWithTacho)) {
              _tmpIconWithTacho = null;
            } else {
              _tmpIconWithTacho = _cursor.getString(_cursorIndexOfIconWithTacho);
            }
            final String _tmpIconWithoutTacho;
            if (_cursor.isNull(_cursorIndexOfIconWithoutTacho)) {
              _tmpIconWithoutTacho = null;
            } else {
              _tmpIconWithoutTacho = _cursor.getString(_cursorIndexOfIconWithoutTacho);
            }
            // hasMdt has no nullable form: it always ends up true or false.
            final boolean _tmpHasMdt;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfHasMdt);
            _tmpHasMdt = _tmp_8 != 0;
            final String _tmpGeoCodedLastPosition;
            if (_cursor.isNull(_cursorIndexOfGeoCodedLastPosition)) {
              _tmpGeoCodedLastPosition = null;
            } else {
              _tmpGeoCodedLastPosition = _cursor.getString(_cursorIndexOfGeoCodedLastPosition);
            }
            // positionDateTime and stopTime are kept as nullable Long values, exactly as stored.
            // No unit or time zone conversion happens here.
            final Long _tmpPositionDateTime;
            if (_cursor.isNull(_cursorIndexOfPositionDateTime)) {
              _tmpPositionDateTime = null;
            } else {
              _tmpPositionDateTime = _cursor.getLong(_cursorIndexOfPositionDateTime);
            }
            // speed is a primitive int, so a NULL speed reads as 0 and looks the same as a stored
            // 0.
            final int _tmpSpeed;
            _tmpSpeed = _cursor.getInt(_cursorIndexOfSpeed);
            final Long _tmpStopTime;
            if (_cursor.isNull(_cursorIndexOfStopTime)) {
              _tmpStopTime = null;
            } else {
              _tmpStopTime = _cursor.getLong(_cursorIndexOfStopTime);
            }
            final boolean _tmpIgnition;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIgnition);
            _tmpIgnition = _tmp_9 != 0;
            // battery, latitude and longitude are nullable Doubles. A missing value stays null
            // instead of turning into 0.0, so callers can tell a missing position from coordinates
            // 0, 0.
            final Double _tmpBattery;
            if (_cursor.isNull(_cursorIndexOfBattery)) {
              _tmpBattery = null;
            } else {
              _tmpBattery = _cursor.getDouble(_cursorIndexOfBattery);
            }
            final boolean _tmpOfficialState;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfOfficialState);
            _tmpOfficialState = _tmp_10 != 0;
            // direction keeps NULL as null. Any stored number is passed through as it is, with no
            // range check.
            final Integer _tmpDirection;
            if (_cursor.isNull(_cursorIndexOfDirection)) {
              _tmpDirection = null;
            } else {
              _tmpDirection = _cursor.getInt(_cursorIndexOfDirection);
            }
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            // The main driver id is nullable, so a vehicle without a main driver gets a null id
            // instead of 0.
            final Integer _tmpMainDriverId;
            if (_cursor.isNull(_cursorIndexOfMainDriverId)) {
              _tmpMainDriverId = null;
            } else {
              _tmpMainDriverId = _cursor.getInt(_cursorIndexOfMainDriverId);
            }
            final String _tmpMainDriverName;
            if (_cursor.isNull(_cursorIndexOfMainDriverName)) {
              _tmpMainDriverName = null;
            } else {
              _tmpMainDriverName = _cursor.getString(_cursorIndexOfMainDriverName);
            }
            final String _tmpMainDriverPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfMainDriverPhoneNumber)) {
              _tmpMainDriverPhoneNumber = null;
            } else {
              _tmpMainDriverPhoneNumber = _cursor.getString(_cursorIndexOfMainDriverPhoneNumber);
            }
            final String _tmpMainDriverEmail;
            if (_cursor.isNull(_cursorIndexOfMainDriverEmail)) {
              _tmpMainDriverEmail = null;
            } else {
              _tmpMainDriverEmail = _cursor.getString(_cursorIndexOfMainDriverEmail);
            }
            final String _tmpMainDriverCardNumber;
            if (_cursor.isNull(_cursorIndexOfMainDriverCardNumber)) {
              _tmpMainDriverCardNumber = null;
            } else {
              _tmpMainDriverCardNumber = _cursor.getString(_cursorIndexOfMainDriverCardNumber);
            }
            // The main driver's remaining-time values are all nullable Integers, read the same
            // way: NULL gives null and anything else gives getInt. No unit conversion is applied.
            final Integer _tmpMainDriverRemainingDailyDriveTime;
            if (_cursor.isNull(_cursorIndexOfMainDriverRemainingDailyDriveTime)) {
              _tmpMainDriverRemainingDailyDriveTime = null;
            } else {
              _tmpMainDriverRemainingDailyDriveTime = _cursor.getInt(_cursorIndexOfMainDriverRemainingDailyDriveTime);
            }
            final Integer _tmpMainDriverRemainingDailyRestTime;
            if (_cursor.isNull(_cursorIndexOfMainDriverRemainingDailyRestTime)) {
              _tmpMainDriverRemainingDailyRestTime = null;
            } else {
              _tmpMainDriverRemainingDailyRestTime = _cursor.getInt(_cursorIndexOfMainDriverRemainingDailyRestTime);
            }
            final Integer _tmpMainDriverRemainingDriveTime;
            if (_cursor.isNull(_cursorIndexOfMainDriverRemainingDriveTime)) {
              _tmpMainDriverRemainingDriveTime = null;
            } else {
              _tmpMainDriverRemainingDriveTime = _cursor.getInt(_cursorIndexOfMainDriverRemainingDriveTime);
            }
            final Integer _tmpMainDriverRemainingRestTime;
            if (_cursor.isNull(_cursorIndexOfMainDriverRemainingRestTime)) {
              _tmpMainDriverRemainingRestTime = null;
            } else {
              _tmpMainDriverRemainingRestTime = _cursor.getInt(_cursorIndexOfMainDriverRemainingRestTime);
            }
            final Integer _tmpMainDriverRemainingRestTimeToCompensate;
            if (_cursor.isNull(_cursorIndexOfMainDriverRemainingRestTimeToCompensate)) {
              _tmpMainDriverRemainingRestTimeToCompensate = null;
            } else {
              _tmpMainDriverRemainingRestTimeToCompensate = _cursor.getInt(_cursorIndexOfMainDriverRemainingRestTimeToCompensate);
            }
            final Integer _tmpMainDriverRemainingTimeToStartDailyRest;
            if (_cursor.isNull(_cursorIndexOfMainDriverRemainingTimeToStartDailyRest)) {
              _tmpMainDriverRemainingTimeToStartDailyRest = null;
            } else {
              _tmpMainDriverRemainingTimeToStartDailyRest = _cursor.getInt(_cursorIndexOfMainDriverRemainingTimeToStartDailyRest);
            }
            final Integer _tmpMainDriverRemainingTwoWeeklyDriveTime;
            if (_cursor.isNull(_cursorIndexOfMainDriverRemainingTwoWeeklyDriveTime)) {
              _tmpMainDriverRemainingTwoWeeklyDriveTime = null;
            } else {
              _tmpMainDriverRemainingTwoWeeklyDriveTime = _cursor.getInt(_cursorIndexOfMainDriverRemainingTwoWeeklyDriveTime);
            }
            final Integer _tmpMainDriverRemainingWeeklyDriveTime;
            if (_cursor.isNull(_cursorIndexOfMainDriverRemainingWeeklyDriveTime)) {
              _tmpMainDriverRemainingWeeklyDriveTime = null;
            } else {
              _tmpMainDriverRemainingWeeklyDriveTime = _cursor.getInt(_cursorIndexOfMainDriverRemainingWeeklyDriveTime);
            }
            final Integer _tmpMainDriverRemainingWeeklyRestTime;
            if (_cursor.isNull(_cursorIndexOfMainDriverRemainingWeeklyRestTime)) {
              _tmpMainDriverRemainingWeeklyRestTime = null;
            } else {
              _tmpMainDriverRemainingWeeklyRestTime = _cursor.getInt(_cursorIndexOfMainDriverRemainingWeeklyRestTime);
            }
            final Integer _tmpMainDriverRemainingWeeklyWorkingTime;
            if (_cursor.isNull(_cursorIndexOfMainDriverRemainingWeeklyWorkingTime)) {
              _tmpMainDriverRemainingWeeklyWorkingTime = null;
            } else {
              _tmpMainDriverRemainingWeeklyWorkingTime = _cursor.getInt(_cursorIndexOfMainDriverRemainingWeeklyWorkingTime);
            }
            // The secondary driver fields follow the same pattern as the main driver's, without
            // the remaining-time values. Where the view stores NULL, they come out as nulls.
            final Integer _tmpSecondaryDriverId;
            if (_cursor.isNull(_cursorIndexOfSecondaryDriverId)) {
              _tmpSecondaryDriverId = null;
            } else {
              _tmpSecondaryDriverId = _cursor.getInt(_cursorIndexOfSecondaryDriverId);
            }
            final String _tmpSecondaryDriverName;
            if (_cursor.isNull(_cursorIndexOfSecondaryDriverName)) {
              _tmpSecondaryDriverName = null;
            } else {
              _tmpSecondaryDriverName = _cursor.getString(_cursorIndexOfSecondaryDriverName);
            }
            final String _tmpSecondaryDriverPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfSecondaryDriverPhoneNumber)) {
              _tmpSecondaryDriverPhoneNumber = null;
            } else {
              _tmpSecondaryDriverPhoneNumber = _cursor.getString(_cursorIndexOfSecondaryDriverPhoneNumber);
            }
            final String _tmpSecondaryDriverEmail;
            if (_cursor.isNull(_cursorIndexOfSecondaryDriverEmail)) {
              _tmpSecondaryDriverEmail = null;
            } else {
              _tmpSecondaryDriverEmail = _cursor.getString(_cursorIndexOfSecondaryDriverEmail);
            }
            final String _tmpSecondaryDriverCardNumber;
            if (_cursor.isNull(_cursorIndexOfSecondaryDriverCardNumber)) {
              _tmpSecondaryDriverCardNumber = null;
            } else {
              _tmpSecondaryDriverCardNumber = _cursor.getString(_cursorIndexOfSecondaryDriverCardNumber);
            }
            // eventStatus is read as a primitive int and converted by ordinal, so a NULL arrives
            // at fromOrdinal as 0.
            final EventStatus _tmpEventStatus;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfEventStatus);
            _tmpEventStatus = eventStatusConverter.fromOrdinal(_tmp_11);
            final int _tmpCarId_1;
            _tmpCarId_1 = _cursor.getInt(_cursorIndexOfCarId_1);
            ArrayList<SensorEntity> _tmpSensorList = null;
            // The sensor list is found by this row's carId. Two rows with the same carId get the
            // same list object, so adding to one item's list changes the other's too. The fallback
            // to a new empty list applies only if a key is missing, which the first pass prevents
            // for this cursor.
            final long _tmpKey = _cursor.getLong(_cursorIndexOfCarId);
            _tmpSensorList = _collectionSensorList.get(_tmpKey);
            if (_tmpSensorList == null) {
              _tmpSensorList = new ArrayList<SensorEntity>();
            }
            // The constructor takes its arguments by position, so the order here must match its
            // parameter order exactly. Swapping two values of the same type, such as two Integers
            // or two Strings, would still compile and put values in the wrong fields.
            _item = new VehicleDetailsDatabaseView(_tmpCarId,_tmpPlateNumber,_tmpName,_tmpVehicleMainDriverName,_tmpVehicleMainDriverNameAscii,_tmpVehicleSecondaryDriverName,_tmpVehicleSecondaryDriverNameAscii,_tmpTrailer,_tmpOff,_tmpIsTrailer,_tmpTachoStatus1,_tmpTachoStatus2,_tmpIconWithTacho,_tmpIconWithoutTacho,_tmpHasMdt,_tmpGeoCodedLastPosition,_tmpPositionDateTime,_tmpSpeed,_tmpStopTime,_tmpIgnition,_tmpBattery,_tmpOfficialState,_tmpDirection,_tmpLatitude,_tmpLongitude,_tmpMainDriverId,_tmpMainDriverName,_tmpMainDriverPhoneNumber,_tmpMainDriverEmail,_tmpMainDriverCardNumber,_tmpMainDriverRemainingDailyDriveTime,_tmpMainDriverRemainingDailyRestTime,_tmpMainDriverRemainingDriveTime,_tmpMainDriverRemainingRestTime,_tmpMainDriverRemainingRestTimeToCompensate,_tmpMainDriverRemainingTimeToStartDailyRest,_tmpMainDriverRemainingTwoWeeklyDriveTime,_tmpMainDriverRemainingWeeklyDriveTime,_tmpMainDriverRemainingWeeklyRestTime,_tmpMainDriverRemainingWeeklyWorkingTime,_tmpSecondaryDriverId,_tmpSecondaryDriverName,_tmpSecondaryDriverPhoneNumber,_tmpSecondaryDriverEmail,_tmpSecondaryDriverCardNumber,_tmpEventStatus,_tmpSensorList);
            _result.add(_item);
          }
          // An empty cursor gives an empty list, never null, so subscribers always receive a list.
          return _result;
        } finally {
          // The cursor is closed after each run, even when mapping throws. The statement is kept
          // because the Flowable may call this callable again.
          _cursor.close();
        }
      }

      // Releases the bound statement only when the callable object is garbage-collected. Each
      // re-query reuses that statement, so giving it back to Room's pool after one run would leave
      // later runs using a statement the pool may hand out again.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Coroutine lookup that lists every vehicle linked to the user in vehicleFilter, selected or
   * not, as VehicleWithFilterEntity rows with a selected flag and a hasPosition flag, sorted by
   * plate number regardless of case. It runs once and does not watch tables. Following the Kotlin
   * coroutine convention, the Object returned is either the list itself or the marker that the
   * call has suspended.
   */
  @Override
  public Object getDriversSync(String username, Boolean offFilter, Boolean isTrailerFilter,
      Continuation<? super List<VehicleWithFilterEntity>> arg4) {
    // hasPosition is computed in SQL: a NULL lastPositionId gives 0 and any value gives 1, so
    // lastPositionId 42 gives hasPosition 1. There is no selected = 1 condition, so unselected
    // vehicles are included and their selected column tells them apart. COLLATE NOCASE sorts
    // "ab-1" before "AB-2" regardless of letter case.
    final String _sql = "\n"
            + "        SELECT \n"
            + "            vehicleMasterData.carId, \n"
            + "            vehicleMasterData.plateNumber,\n"
            + "            vehicleMasterData.name,\n"
            + "            vehicleMasterData.mainDriver,\n"
            + "            vehicleFilter.selected, \n"
            + "            CASE WHEN vehicleMasterData.lastPositionId IS NULL THEN 0 ELSE 1 END hasPosition \n"
            + "        FROM vehicleMasterData\n"
            + "        INNER JOIN vehicleFilter ON vehicleMasterData.carId = vehicleFilter.carId\n"
            + "        WHERE \n"
            + "            vehicleFilter.username = ?\n"
            + "            AND (? IS NULL OR off = ?) \n"
            + "            AND (? IS NULL OR isTrailer = ?)\n"
            + "        ORDER BY plateNumber COLLATE NOCASE ASC\n"
            + "    ";
    // The same five-argument layout as getDrivers: user name, offFilter twice, isTrailerFilter
    // twice.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // The user name goes to argument 1, for the vehicleFilter.username condition.
    _statement.bindString(_argIndex, username);
    _argIndex = 2;
    final Integer _tmp;
    if (offFilter == null) {
      _tmp = null;
    } else {
      _tmp = offFilter ? 1 : 0;
    }
    // NULL here switches the off filter off for this single call.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 3;
    final Integer _tmp_1;
    if (offFilter == null) {
      _tmp_1 = null;
    } else {
      _tmp_1 = offFilter ? 1 : 0;
    }
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    // From here on the isTrailer pair is bound, with the same null-or-1/0 rule as the off pair.
    _argIndex = 4;
    final Integer _tmp_2;
    if (isTrailerFilter == null) {
      _tmp_2 = null;
    } else {
      _tmp_2 = isTrailerFilter ? 1 : 0;
    }
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_2);
    }
    _argIndex = 5;
    final Integer _tmp_3;
    if (isTrailerFilter == null) {
      _tmp_3 = null;
    } else {
      _tmp_3 = isTrailerFilter ? 1 : 0;
    }
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_3);
    }
    // The signal lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Runs the callable once and resumes the continuation with its list or with the exception it
    // throws. The false flag means no transaction is opened for it.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<VehicleWithFilterEntity>>() {
      @Override
      public List<VehicleWithFilterEntity> call() throws java.lang.Exception {
        // false: there is no relation to load, so the cursor is read in a single pass and needs no
        // copy.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
          final int _cursorIndexOfPlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "plateNumber");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMainDriver = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriver");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          // hasPosition is the alias set by the CASE expression in the SQL. Renaming it there but
          // not here makes getColumnIndexOrThrow throw.
          final int _cursorIndexOfHasPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPosition");
          final List<VehicleWithFilterEntity> _result = new ArrayList<VehicleWithFilterEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VehicleWithFilterEntity _item;
            final int _tmpCarId;
            // carId is a primitive int here. The other text columns of the master data keep NULL
            // as null.
            _tmpCarId = _cursor.getInt(_cursorIndexOfCarId);
            final String _tmpPlateNumber;
            if (_cursor.isNull(_cursorIndexOfPlateNumber)) {
              _tmpPlateNumber = null;
            } else {
              _tmpPlateNumber = _cursor.getString(_cursorIndexOfPlateNumber);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpMainDriver;
            if (_cursor.isNull(_cursorIndexOfMainDriver)) {
              _tmpMainDriver = null;
            } else {
              _tmpMainDriver = _cursor.getString(_cursorIndexOfMainDriver);
            }
            // selected and hasPosition are 0/1 integers in SQL, turned into booleans with != 0.
            // The CASE expression never yields NULL, so hasPosition is always 0 or 1.
            final boolean _tmpSelected;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSelected);
            _tmpSelected = _tmp_4 != 0;
            final boolean _tmpHasPosition;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHasPosition);
            _tmpHasPosition = _tmp_5 != 0;
            // Six values by position, in the constructor's parameter order.
            _item = new VehicleWithFilterEntity(_tmpCarId,_tmpPlateNumber,_tmpName,_tmpMainDriver,_tmpSelected,_tmpHasPosition);
            _result.add(_item);
          }
          // No matching rows gives an empty list.
          return _result;
        } finally {
          // The cursor and the statement are both released here, because this callable runs only
          // once.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg4);
  }

  /**
   * Runs a query built by the caller and maps whatever columns it returns into
   * VehicleDetailsDatabaseView, with sensors attached. It runs again whenever sensor,
   * VehicleDetailsDatabaseView or vehicleFilter change. The observed tables are fixed, so if the
   * query reads other tables, changes to those alone do not refresh the result. The query object
   * is used as given and is never released here.
   */
  @Override
  public Flowable<List<VehicleDetailsDatabaseView>> getDriversByQuery(SupportSQLiteQuery query) {
    // The table list is the same one the fixed detail queries use, whatever tables the supplied
    // query reads.
    return RxRoom.createFlowable(__db, false, new String[]{"sensor","VehicleDetailsDatabaseView",
            "vehicleFilter"}, new Callable<List<VehicleDetailsDatabaseView>>() {
      @Override
      public List<VehicleDetailsDatabaseView> call() throws java.lang.Exception {
        // true again allows the cursor copy used with the two passes below. The caller's query
        // carries its own bound arguments.
        final Cursor _cursor = DBUtil.query(__db, query, true, null);
        try {
          // getColumnIndex returns -1 instead of throwing, because the caller's query may select
          // only some columns. Each field below checks for -1 and falls back to a default.
          final int _cursorIndexOfCarId = CursorUtil.getColumnIndex(_cursor, "carId");
          final int _cursorIndexOfPlateNumber = CursorUtil.getColumnIndex(_cursor, "plateNumber");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfVehicleMainDriverName = CursorUtil.getColumnIndex(_cursor, "vehicleMainDriverName");
          final int _cursorIndexOfVehicleMainDriverNameAscii = CursorUtil.getColumnIndex(_cursor, "vehicleMainDriverNameAscii");
          final int _cursorIndexOfVehicleSecondaryDriverName = CursorUtil.getColumnIndex(_cursor, "vehicleSecondaryDriverName");
          final int _cursorIndexOfVehicleSecondaryDriverNameAscii = CursorUtil.getColumnIndex(_cursor, "vehicleSecondaryDriverNameAscii");
          final int _cursorIndexOfTrailer = CursorUtil.getColumnIndex(_cursor, "trailer");
          final int _cursorIndexOfOff = CursorUtil.getColumnIndex(_cursor, "off");
          final int _cursorIndexOfIsTrailer = CursorUtil.getColumnIndex(_cursor, "isTrailer");
          final int _cursorIndexOfTachoStatus1 = CursorUtil.getColumnIndex(_cursor, "tachoStatus1");
          final int _cursorIndexOfTachoStatus2 = CursorUtil.getColumnIndex(_cursor, "tachoStatus2");
          final int _cursorIndexOfIconWithTacho = CursorUtil.getColumnIndex(_cursor, "iconWithTacho");
          final int _cursorIndexOfIconWithoutTacho = CursorUtil.getColumnIndex(_cursor, "iconWithoutTacho");
          final int _cursorIndexOfHasMdt = CursorUtil.getColumnIndex(_cursor, "hasMdt");
          final int _cursorIndexOfGeoCodedLastPosition = CursorUtil.getColumnIndex(_cursor, "geoCodedLastPosition");
          final int _cursorIndexOfPositionDateTime = CursorUtil.getColumnIndex(_cursor, "positionDateTime");
          final int _cursorIndexOfSpeed = CursorUtil.getColumnIndex(_cursor, "speed");
          final int _cursorIndexOfStopTime = CursorUtil.getColumnIndex(_cursor, "stopTime");
          final int _cursorIndexOfIgnition = CursorUtil.getColumnIndex(_cursor, "ignition");
          final int _cursorIndexOfBattery = CursorUtil.getColumnIndex(_cursor, "battery");
          final int _cursorIndexOfOfficialState = CursorUtil.getColumnIndex(_cursor, "officialState");
          final int _cursorIndexOfDirection = CursorUtil.getColumnIndex(_cursor, "direction");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
          final int _cursorIndexOfMainDriverId = CursorUtil.getColumnIndex(_cursor, "mainDriverId");
          final int _cursorIndexOfMainDriverName = CursorUtil.getColumnIndex(_cursor, "mainDriverName");
          final int _cursorIndexOfMainDriverPhoneNumber = CursorUtil.getColumnIndex(_cursor, "mainDriverPhoneNumber");
          final int _cursorIndexOfMainDriverEmail = CursorUtil.getColumnIndex(_cursor, "mainDriverEmail");
          final int _cursorIndexOfMainDriverCardNumber = CursorUtil.getColumnIndex(_cursor, "mainDriverCardNumber");
          final int _cursorIndexOfMainDriverRemainingDailyDriveTime = CursorUtil.getColumnIndex(_cursor, "mainDriverRemainingDailyDriveTime");
          final int _cursorIndexOfMainDriverRemainingDailyRestTime = CursorUtil.getColumnIndex(_cursor, "mainDriverRemainingDailyRestTime");
          final int _cursorIndexOfMainDriverRemainingDriveTime = CursorUtil.getColumnIndex(_cursor, "mainDriverRemainingDriveTime");
          final int _cursorIndexOfMainDriverRemainingRestTime = CursorUtil.getColumnIndex(_cursor, "mainDriverRemainingRestTime");
          final int _cursorIndexOfMainDriverRemainingRestTimeToCompensate = CursorUtil.getColumnIndex(_cursor, "mainDriverRemainingRestTimeToCompensate");
          final int _cursorIndexOfMainDriverRemainingTimeToStartDailyRest = CursorUtil.getColumnIndex(_cursor, "mainDriverRemainingTimeToStartDailyRest");
          final int _cursorIndexOfMainDriverRemainingTwoWeeklyDriveTime = CursorUtil.getColumnIndex(_cursor, "mainDriverRemainingTwoWeeklyDriveTime");
          final int _cursorIndexOfMainDriverRemainingWeeklyDriveTime = CursorUtil.getColumnIndex(_cursor, "mainDriverRemainingWeeklyDriveTime");
          final int _cursorIndexOfMainDriverRemainingWeeklyRestTime = CursorUtil.getColumnIndex(_cursor, "mainDriverRemainingWeeklyRestTime");
          final int _cursorIndexOfMainDriverRemainingWeeklyWorkingTime = CursorUtil.getColumnIndex(_cursor, "mainDriverRemainingWeeklyWorkingTime");
          final int _cursorIndexOfSecondaryDriverId = CursorUtil.getColumnIndex(_cursor, "secondaryDriverId");
          final int _cursorIndexOfSecondaryDriverName = CursorUtil.getColumnIndex(_cursor, "secondaryDriverName");
          final int _cursorIndexOfSecondaryDriverPhoneNumber = CursorUtil.getColumnIndex(_cursor, "secondaryDriverPhoneNumber");
          final int _cursorIndexOfSecondaryDriverEmail = CursorUtil.getColumnIndex(_cursor, "secondaryDriverEmail");
          final int _cursorIndexOfSecondaryDriverCardNumber = CursorUtil.getColumnIndex(_cursor, "secondaryDriverCardNumber");
          final int _cursorIndexOfEventStatus = CursorUtil.getColumnIndex(_cursor, "eventStatus");
          // Sensors relation collection
          final LongSparseArray<ArrayList<SensorEntity>> _collectionSensorList = new LongSparseArray<ArrayList<SensorEntity>>(10);
          // Same first pass as in getDrivers: one empty sensor list per distinct carId, filled by
          // attachSensors before any item is built.
          while (_cursor.moveToNext()) {
            final long _key = _cursor.getLong(_cursorIndexOfCarId);
            ArrayList<SensorEntity> _tmpSensorListCollection = _collectionSensorList.get(_key);
            if (_tmpSensorListCollection == null) {
              _tmpSensorListCollection = new ArrayList<SensorEntity>();
              _collectionSensorList.put(_key, _tmpSensorListCollection);
            }
          }
          // Rewinds so the mapping loop sees every row again.
          _cursor.moveToPosition(-1);
          attachSensors(_collectionSensorList);
          // Sensors relation collection end
          final List<VehicleDetailsDatabaseView> _result = new ArrayList<VehicleDetailsDatabaseView>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VehicleDetailsDatabaseView _item;
            final int _tmpCarId;
            // Missing-column defaults are 0 for ints such as carId and speed, false for booleans,
            // and null for everything else. For a query that selects only carId and plateNumber,
            // each item gets its carId and plateNumber, speed 0, hasMdt false and eventStatus
            // null.
            if (_cursorIndexOfCarId == -1) {
              _tmpCarId = 0;
            } else {
              _tmpCarId = _cursor.getInt(_cursorIndexOfCarId);
            }
            final String _tmpPlateNumber;
            if (_cursorIndexOfPlateNumber == -1) {
              _tmpPlateNumber = null;
            } else {
              // A column that is present still gets the usual NULL check. Null therefore means
              // either the column is missing or the value is NULL.
              if (_cursor.isNull(_cursorIndexOfPlateNumber)) {
                _tmpPlateNumber = null;
              } else {
                _tmpPlateNumber = _cursor.getString(_cursorIndexOfPlateNumber);
              }
            }
            final String _tmpName;
            if (_cursorIndexOfName == -1) {
              _tmpName = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
            }
            final String _tmpVehicleMainDriverName;
            if (_cursorIndexOfVehicleMainDriverName == -1) {
              _tmpVehicleMainDriverName = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfVehicleMainDriverName)) {
                _tmpVehicleMainDriverName = null;
              } else {
                _tmpVehicleMainDriverName = _cursor.getString(_cursorIndexOfVehicleMainDriverName);
              }
            }
            final String _tmpVehicleMainDriverNameAscii;
            if (_cursorIndexOfVehicleMainDriverNameAscii == -1) {
              _tmpVehicleMainDriverNameAscii = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfVehicleMainDriverNameAscii)) {
                _tmpVehicleMainDriverNameAscii = null;
              } else {
                _tmpVehicleMainDriverNameAscii = _cursor.getString(_cursorIndexOfVehicleMainDriverNameAscii);
              }
            }
            final String _tmpVehicleSecondaryDriverName;
            if (_cursorIndexOfVehicleSecondaryDriverName == -1) {
              _tmpVehicleSecondaryDriverName = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfVehicleSecondaryDriverName)) {
                _tmpVehicleSecondaryDriverName = null;
              } else {
                _tmpVehicleSecondaryDriverName = _cursor.getString(_cursorIndexOfVehicleSecondaryDriverName);
              }
            }
            final String _tmpVehicleSecondaryDriverNameAscii;
            if (_cursorIndexOfVehicleSecondaryDriverNameAscii == -1) {
              _tmpVehicleSecondaryDriverNameAscii = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfVehicleSecondaryDriverNameAscii)) {
                _tmpVehicleSecondaryDriverNameAscii = null;
              } else {
                _tmpVehicleSecondaryDriverNameAscii = _cursor.getString(_cursorIndexOfVehicleSecondaryDriverNameAscii);
              }
            }
            final String _tmpTrailer;
            if (_cursorIndexOfTrailer == -1) {
              _tmpTrailer = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfTrailer)) {
                _tmpTrailer = null;
              } else {
                _tmpTrailer = _cursor.getString(_cursorIndexOfTrailer);
              }
            }
            // off falls back to null when the column is absent, which looks the same as a stored
            // NULL.
            final Boolean _tmpOff;
            if (_cursorIndexOfOff == -1) {
              _tmpOff = null;
            } else {
              final Integer _tmp_4;
              if (_cursor.isNull(_cursorIndexOfOff)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getInt(_cursorIndexOfOff);
              }
              _tmpOff = _tmp_4 == null ? null : _tmp_4 != 0;
            }
            // Primitive booleans such as isTrailer default to false when the column is absent, and
            // read a present NULL as 0, which is also false.
            final boolean _tmpIsTrailer;
            if (_cursorIndexOfIsTrailer == -1) {
              _tmpIsTrailer = false;
            } else {
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsTrailer);
              _tmpIsTrailer = _tmp_5 != 0;
            }
            // When the column is missing, the tacho status is set to null directly and fromName is
            // not called. When the column is present, a NULL still goes through fromName.
            final TachoStatus _tmpTachoStatus1;
            if (_cursorIndexOfTachoStatus1 == -1) {
              _tmpTachoStatus1 = null;
            } else {
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfTachoStatus1)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfTachoStatus1);
              }
              _tmpTachoStatus1 = tachoStatusConverter.fromName(_tmp_6);
            }
            final TachoStatus _tmpTachoStatus2;
            if (_cursorIndexOfTachoStatus2 == -1) {
              _tmpTachoStatus2 = null;
            } else {
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfTachoStatus2)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfTachoStatus2);
              }
              _tmpTachoStatus2 = tachoStatusConverter.fromName(_tmp_7);
            }
            final String _tmpIconWithTacho;
            if (_cursorIndexOfIconWithTacho == -1) {
              _tmpIconWithTacho = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfIconWithTacho)) {
                _tmpIconWithTacho = null;
              } else {
                _tmpIconWithTacho = _cursor.getString(_cursorIndexOfIconWithTacho);
              }
            }
            final String _tmpIconWithoutTacho;
            if (_cursorIndexOfIconWithoutTacho == -1) {
              _tmpIconWithoutTacho = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfIconWithoutTacho)) {
                _tmpIconWithoutTacho = null;
              } else {
                _tmpIconWithoutTacho = _cursor.getString(_cursorIndexOfIconWithoutTacho);
              }
            }
            final boolean _tmpHasMdt;
            if (_cursorIndexOfHasMdt == -1) {
              _tmpHasMdt = false;
            } else {
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfHasMdt);
              _tmpHasMdt = _tmp_8 != 0;
            }
            final String _tmpGeoCodedLastPosition;
            if (_cursorIndexOfGeoCodedLastPosition == -1) {
              _tmpGeoCodedLastPosition = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfGeoCodedLastPosition)) {
                _tmpGeoCodedLastPosition = null;
              } else {
                _tmpGeoCodedLastPosition = _cursor.getString(_cursorIndexOfGeoCodedLastPosition);
              }
            }
            final Long _tmpPositionDateTime;
            if (_cursorIndexOfPositionDateTime == -1) {
              _tmpPositionDateTime = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfPositionDateTime)) {
                _tmpPositionDateTime = null;
              } else {
                _tmpPositionDateTime = _cursor.getLong(_cursorIndexOfPositionDateTime);
              }
            }
            // speed has no nullable form: an absent column and a NULL both give 0.
            final int _tmpSpeed;
            if (_cursorIndexOfSpeed == -1) {
              _tmpSpeed = 0;
            } else {
              _tmpSpeed = _cursor.getInt(_cursorIndexOfSpeed);
            }
            final Long _tmpStopTime;
            if (_cursorIndexOfStopTime == -1) {
              _tmpStopTime = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfStopTime)) {
                _tmpStopTime = null;
              } else {
                _tmpStopTime = _cursor.getLong(_cursorIndexOfStopTime);
              }
            }
            final boolean _tmpIgnition;
            if (_cursorIndexOfIgnition == -1) {
              _tmpIgnition = false;
            } else {
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfIgnition);
              _tmpIgnition = _tmp_9 != 0;
            }
            final Double _tmpBattery;
            if (_cursorIndexOfBattery == -1) {
              _tmpBattery = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfBattery)) {
                _tmpBattery = null;
              } else {
                _tmpBattery = _cursor.getDouble(_cursorIndexOfBattery);
              }
            }
            final boolean _tmpOfficialState;
            if (_cursorIndexOfOfficialState == -1) {
              _tmpOfficialState = false;
            } else {
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfOfficialState);
              _tmpOfficialState = _tmp_10 != 0;
            }
            final Integer _tmpDirection;
            if (_cursorIndexOfDirection == -1) {
              _tmpDirection = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfDirection)) {
                _tmpDirection = null;
              } else {
                _tmpDirection = _cursor.getInt(_cursorIndexOfDirection);
              }
            }
            final Double _tmpLatitude;
            if (_cursorIndexOfLatitude == -1) {
              _tmpLatitude = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfLatitude)) {
                _tmpLatitude = null;
              } else {
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
              }
            }
            final Double _tmpLongitude;
            if (_cursorIndexOfLongitude == -1) {
              _tmpLongitude = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfLongitude)) {
                _tmpLongitude = null;
              } else {
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
              }
            }
            final Integer _tmpMainDriverId;
            if (_cursorIndexOfMainDriverId == -1) {
              _tmpMainDriverId = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfMainDriverId)) {
                _tmpMainDriverId = null;
              } else {
                _tmpMainDriverId = _cursor.getInt(_cursorIndexOfMainDriverId);
              }
            }
            final String _tmpMainDriverName;
            if (_cursorIndexOfMainDriverName == -1) {
              _tmpMainDriverName = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfMainDriverName)) {
                _tmpMainDriverName = null;
              } else {
                _tmpMainDriverName = _cursor.getString(_cursorIndexOfMainDriverName);
              }
            }
            final String _tmpMainDriverPhoneNumber;
            if (_cursorIndexOfMainDriverPhoneNumber == -1) {
              _tmpMainDriverPhoneNumber = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfMainDriverPhoneNumber)) {
                _tmpMainDriverPhoneNumber = null;
              } else {
                _tmpMainDriverPhoneNumber = _cursor.getString(_cursorIndexOfMainDriverPhoneNumber);
              }
            }
            final String _tmpMainDriverEmail;
            if (_cursorIndexOfMainDriverEmail == -1) {
              _tmpMainDriverEmail = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfMainDriverEmail)) {
                _tmpMainDriverEmail = null;
              } else {
                _tmpMainDriverEmail = _cursor.getString(_cursorIndexOfMainDriverEmail);
              }
            }
            final String _tmpMainDriverCardNumber;
            if (_cursorIndexOfMainDriverCardNumber == -1) {
              _tmpMainDriverCardNumber = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfMainDriverCardNumber)) {
                _tmpMainDriverCardNumber = null;
              } else {
                _tmpMainDriverCardNumber = _cursor.getString(_cursorIndexOfMainDriverCardNumber);
              }
            }
            final Integer _tmpMainDriverRemainingDailyDriveTime;
            if (_cursorIndexOfMainDriverRemainingDailyDriveTime == -1) {
              _tmpMainDriverRemainingDailyDriveTime = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfMainDriverRemainingDailyDriveTime)) {
                _tmpMainDriverRemainingDailyDriveTime = null;
              } else {
                _tmpMainDriverRemainingDailyDriveTime = _cursor.getInt(_cursorIndexOfMainDriverRemainingDailyDriveTime);
              }
            }
            final Integer _tmpMainDriverRemainingDailyRestTime;
            if (_cursorIndexOfMainDriverRemainingDailyRestTime == -1) {
              _tmpMainDriverRemainingDailyRestTime = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfMainDriverRemainingDailyRestTime)) {
                _tmpMainDriverRemainingDailyRestTime = null;
              } else {
                _tmpMainDriverRemainingDailyRestTime = _cursor.getInt(_cursorIndexOfMainDriverRemainingDailyRestTime);
              }
            }
            final Integer _tmpMainDriverRemainingDriveTime;
            if (_cursorIndexOfMainDriverRemainingDriveTime == -1) {
              _tmpMainDriverRemainingDriveTime = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfMainDriverRemainingDriveTime)) {
                _tmpMainDriverRemainingDriveTime = null;
              } else {
                _tmpMainDriverRemainingDriveTime = _cursor.getInt(_cursorIndexOfMainDriverRemainingDriveTime);
              }
            }
            final Integer _tmpMainDriverRemainingRestTime;
            if (_cursorIndexOfMainDriverRemainingRestTime == -1) {
              _tmpMainDriverRemainingRestTime = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfMainDriverRemainingRestTime)) {
                _tmpMainDriverRemainingRestTime = null;
              } else {
                _tmpMainDriverRemainingRestTime = _cursor.getInt(_cursorIndexOfMainDriverRemainingRestTime);
              }
            }
            final Integer _tmpMainDriverRemainingRestTimeToCompensate;
            if (_cursorIndexOfMainDriverRemainingRestTimeToCompensate == -1) {
              _tmpMainDriverRemainingRestTimeToCompensate = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfMainDriverRemainingRestTimeToCompensate)) {
                _tmpMainDriverRemainingRestTimeToCompensate = null;
              } else {
                _tmpMainDriverRemainingRestTimeToCompensate = _cursor.getInt(_cursorIndexOfMainDriverRemainingRestTimeToCompensate);
              }
            }
            final Integer _tmpMainDriverRemainingTimeToStartDailyRest;
            if (_cursorIndexOfMainDriverRemainingTimeToStartDailyRest == -1) {
              _tmpMainDriverRemainingTimeToStartDailyRest = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfMainDriverRemainingTimeToStartDailyRest)) {
                _tmpMainDriverRemainingTimeToStartDailyRest = null;
              } else {
                _tmpMainDriverRemainingTimeToStartDailyRest = _cursor.getInt(_cursorIndexOfMainDriverRemainingTimeToStartDailyRest);
              }
            }
            final Integer _tmpMainDriverRemainingTwoWeeklyDriveTime;
            if (_cursorIndexOfMainDriverRemainingTwoWeeklyDriveTime == -1) {
              _tmpMainDriverRemainingTwoWeeklyDriveTime = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfMainDriverRemainingTwoWeeklyDriveTime)) {
                _tmpMainDriverRemainingTwoWeeklyDriveTime = null;
              } else {
                _tmpMainDriverRemainingTwoWeeklyDriveTime = _cursor.getInt(_cursorIndexOfMainDriverRemainingTwoWeeklyDriveTime);
              }
            }
            final Integer _tmpMainDriverRemainingWeeklyDriveTime;
            if (_cursorIndexOfMainDriverRemainingWeeklyDriveTime == -1) {
              _tmpMainDriverRemainingWeeklyDriveTime = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfMainDriverRemainingWeeklyDriveTime)) {
                _tmpMainDriverRemainingWeeklyDriveTime = null;
              } else {
                _tmpMainDriverRemainingWeeklyDriveTime = _cursor.getInt(_cursorIndexOfMainDriverRemainingWeeklyDriveTime);
              }
            }
            final Integer _tmpMainDriverRemainingWeeklyRestTime;
            if (_cursorIndexOfMainDriverRemainingWeeklyRestTime == -1) {
              _tmpMainDriverRemainingWeeklyRestTime = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfMainDriverRemainingWeeklyRestTime)) {
                _tmpMainDriverRemainingWeeklyRestTime = null;
              } else {
                _tmpMainDriverRemainingWeeklyRestTime = _cursor.getInt(_cursorIndexOfMainDriverRemainingWeeklyRestTime);
              }
            }
            final Integer _tmpMainDriverRemainingWeeklyWorkingTime;
            if (_cursorIndexOfMainDriverRemainingWeeklyWorkingTime == -1) {
              _tmpMainDriverRemainingWeeklyWorkingTime = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfMainDriverRemainingWeeklyWorkingTime)) {
                _tmpMainDriverRemainingWeeklyWorkingTime = null;
              } else {
                _tmpMainDriverRemainingWeeklyWorkingTime = _cursor.getInt(_cursorIndexOfMainDriverRemainingWeeklyWorkingTime);
              }
            }
            final Integer _tmpSecondaryDriverId;
            if (_cursorIndexOfSecondaryDriverId == -1) {
              _tmpSecondaryDriverId = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfSecondaryDriverId)) {
                _tmpSecondaryDriverId = null;
              } else {
                _tmpSecondaryDriverId = _cursor.getInt(_cursorIndexOfSecondaryDriverId);
              }
            }
            final String _tmpSecondaryDriverName;
            if (_cursorIndexOfSecondaryDriverName == -1) {
              _tmpSecondaryDriverName = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfSecondaryDriverName)) {
                _tmpSecondaryDriverName = null;
              } else {
                _tmpSecondaryDriverName = _cursor.getString(_cursorIndexOfSecondaryDriverName);
              }
            }
            final String _tmpSecondaryDriverPhoneNumber;
            if (_cursorIndexOfSecondaryDriverPhoneNumber == -1) {
              _tmpSecondaryDriverPhoneNumber = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfSecondaryDriverPhoneNumber)) {
                _tmpSecondaryDriverPhoneNumber = null;
              } else {
                _tmpSecondaryDriverPhoneNumber = _cursor.getString(_cursorIndexOfSecondaryDriverPhoneNumber);
              }
            }
            final String _tmpSecondaryDriverEmail;
            if (_cursorIndexOfSecondaryDriverEmail == -1) {
              _tmpSecondaryDriverEmail = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfSecondaryDriverEmail)) {
                _tmpSecondaryDriverEmail = null;
              } else {
                _tmpSecondaryDriverEmail = _cursor.getString(_cursorIndexOfSecondaryDriverEmail);
              }
            }
            final String _tmpSecondaryDriverCardNumber;
            if (_cursorIndexOfSecondaryDriverCardNumber == -1) {
              _tmpSecondaryDriverCardNumber = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfSecondaryDriverCardNumber)) {
                _tmpSecondaryDriverCardNumber = null;
              } else {
                _tmpSecondaryDriverCardNumber = _cursor.getString(_cursorIndexOfSecondaryDriverCardNumber);
              }
            }
            // Unlike the fixed queries, a missing eventStatus column gives null instead of a
            // converted ordinal. When the column is present, the int goes to fromOrdinal as
            // before.
            final EventStatus _tmpEventStatus;
            if (_cursorIndexOfEventStatus == -1) {
              _tmpEventStatus = null;
            } else {
              final int _tmp_11;
              _tmp_11 = _cursor.getInt(_cursorIndexOfEventStatus);
              _tmpEventStatus = eventStatusConverter.fromOrdinal(_tmp_11);
            }
            // The sensor list is matched by carId, as in the other detail methods.
            ArrayList<SensorEntity> _tmpSensorList = null;
            final long _tmpKey = _cursor.getLong(_cursorIndexOfCarId);
            _tmpSensorList = _collectionSensorList.get(_tmpKey);
            if (_tmpSensorList == null) {
              _tmpSensorList = new ArrayList<SensorEntity>();
            }
            // Same positional constructor call as in getDrivers. Absent columns contribute their
            // defaults.
            _item = new VehicleDetailsDatabaseView(_tmpCarId,_tmpPlateNumber,_tmpName,_tmpVehicleMainDriverName,_tmpVehicleMainDriverNameAscii,_tmpVehicleSecondaryDriverName,_tmpVehicleSecondaryDriverNameAscii,_tmpTrailer,_tmpOff,_tmpIsTrailer,_tmpTachoStatus1,_tmpTachoStatus2,_tmpIconWithTacho,_tmpIconWithoutTacho,_tmpHasMdt,_tmpGeoCodedLastPosition,_tmpPositionDateTime,_tmpSpeed,_tmpStopTime,_tmpIgnition,_tmpBattery,_tmpOfficialState,_tmpDirection,_tmpLatitude,_tmpLongitude,_tmpMainDriverId,_tmpMainDriverName,_tmpMainDriverPhoneNumber,_tmpMainDriverEmail,_tmpMainDriverCardNumber,_tmpMainDriverRemainingDailyDriveTime,_tmpMainDriverRemainingDailyRestTime,_tmpMainDriverRemainingDriveTime,_tmpMainDriverRemainingRestTime,_tmpMainDriverRemainingRestTimeToCompensate,_tmpMainDriverRemainingTimeToStartDailyRest,_tmpMainDriverRemainingTwoWeeklyDriveTime,_tmpMainDriverRemainingWeeklyDriveTime,_tmpMainDriverRemainingWeeklyRestTime,_tmpMainDriverRemainingWeeklyWorkingTime,_tmpSecondaryDriverId,_tmpSecondaryDriverName,_tmpSecondaryDriverPhoneNumber,_tmpSecondaryDriverEmail,_tmpSecondaryDriverCardNumber,_tmpEventStatus,_tmpSensorList);
            _result.add(_item);
          }
          // No rows gives an empty list.
          return _result;
        } finally {
          // As in getDrivers, only the cursor is closed per run. The supplied query object is left
          // to its owner.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Watches one vehicle: the selected row of the user with the given carId, optionally limited by
   * off. It emits a list of at most one item, empty when nothing matches, and emits again on every
   * change to the three observed tables. There is no trailer filter here.
   */
  @Override
  public Flowable<List<VehicleDetailsDatabaseView>> getDriversByCarId(String username, int carIdFilter,
      Boolean offFilter) {
    // LIMIT 1 caps the result at one row. With no ORDER BY, the SQL does not say which row is kept
    // if several match.
    final String _sql = "\n"
            + "        SELECT * FROM VehicleDetailsDatabaseView\n"
            + "        INNER JOIN vehicleFilter ON VehicleDetailsDatabaseView.carId = vehicleFilter.carId\n"
            + "        WHERE\n"
            + "            vehicleFilter.username = ?\n"
            + "            AND vehicleFilter.selected = 1\n"
            + "            AND VehicleDetailsDatabaseView.carId = ? \n"
            + "            AND (? IS NULL OR off = ?)\n"
            + "        LIMIT 1\n"
            + "    ";
    // Four placeholders: user name, carId, then offFilter twice.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindString(_argIndex, username);
    _argIndex = 2;
    // The int carId is widened to a long for binding. It has no null case, unlike the Boolean
    // filter.
    _statement.bindLong(_argIndex, carIdFilter);
    _argIndex = 3;
    // The same Boolean-to-integer step as in getDrivers. null binds NULL and disables the off
    // condition.
    final Integer _tmp;
    if (offFilter == null) {
      _tmp = null;
    } else {
      _tmp = offFilter ? 1 : 0;
    }
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // Argument 4 repeats the offFilter value for the equality half of (? IS NULL OR off = ?).
    _argIndex = 4;
    final Integer _tmp_1;
    if (offFilter == null) {
      _tmp_1 = null;
    } else {
      _tmp_1 = offFilter ? 1 : 0;
    }
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    // The same three observed tables as getDrivers, so this single-vehicle stream also updates
    // when that vehicle's sensors change.
    return RxRoom.createFlowable(__db, false, new String[]{"sensor","VehicleDetailsDatabaseView",
            "vehicleFilter"}, new Callable<List<VehicleDetailsDatabaseView>>() {
      @Override
      public List<VehicleDetailsDatabaseView> call() throws java.lang.Exception {
        // The statement bound above is reused on every run, with true allowing a cursor copy as
        // before.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // Name lookups throw if the view lacks a column, as in getDrivers.
          final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
          final int _cursorIndexOfPlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "plateNumber");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfVehicleMainDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleMainDriverName");
          final int _cursorIndexOfVehicleMainDriverNameAscii = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleMainDriverNameAscii");
          final int _cursorIndexOfVehicleSecondaryDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleSecondaryDriverName");
          final int _cursorIndexOfVehicleSecondaryDriverNameAscii = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleSecondaryDriverNameAscii");
          final int _cursorIndexOfTrailer = CursorUtil.getColumnIndexOrThrow(_cursor, "trailer");
          final int _cursorIndexOfOff = CursorUtil.getColumnIndexOrThrow(_cursor, "off");
          final int _cursorIndexOfIsTrailer = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrailer");
          final int _cursorIndexOfTachoStatus1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tachoStatus1");
          final int _cursorIndexOfTachoStatus2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tachoStatus2");
          final int _cursorIndexOfIconWithTacho = CursorUtil.getColumnIndexOrThrow(_cursor, "iconWithTacho");
          final int _cursorIndexOfIconWithoutTacho = CursorUtil.getColumnIndexOrThrow(_cursor, "iconWithoutTacho");
          final int _cursorIndexOfHasMdt = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMdt");
          final int _cursorIndexOfGeoCodedLastPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "geoCodedLastPosition");
          final int _cursorIndexOfPositionDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "positionDateTime");
          final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          final int _cursorIndexOfStopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stopTime");
          final int _cursorIndexOfIgnition = CursorUtil.getColumnIndexOrThrow(_cursor, "ignition");
          final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
          final int _cursorIndexOfOfficialState = CursorUtil.getColumnIndexOrThrow(_cursor, "officialState");
          final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfMainDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverId");
          final int _cursorIndexOfMainDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverName");
          final int _cursorIndexOfMainDriverPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverPhoneNumber");
          final int _cursorIndexOfMainDriverEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverEmail");
          final int _cursorIndexOfMainDriverCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverCardNumber");
          final int _cursorIndexOfMainDriverRemainingDailyDriveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverRemainingDailyDriveTime");
          final int _cursorIndexOfMainDriverRemainingDailyRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverRemainingDailyRestTime");
          final int _cursorIndexOfMainDriverRemainingDriveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverRemainingDriveTime");
          final int _cursorIndexOfMainDriverRemainingRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverRemainingRestTime");
          final int _cursorIndexOfMainDriverRemainingRestTimeToCompensate = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverRemainingRestTimeToCompensate");
          final int _cursorIndexOfMainDriverRemainingTimeToStartDailyRest = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverRemainingTimeToStartDailyRest");
          final int _cursorIndexOfMainDriverRemainingTwoWeeklyDriveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverRemainingTwoWeeklyDriveTime");
          final int _cursorIndexOfMainDriverRemainingWeeklyDriveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverRemainingWeeklyDriveTime");
          final int _cursorIndexOfMainDriverRemainingWeeklyRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverRemainingWeeklyRestTime");
          final int _cursorIndexOfMainDriverRemainingWeeklyWorkingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverRemainingWeeklyWorkingTime");
          final int _cursorIndexOfSecondaryDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryDriverId");
          final int _cursorIndexOfSecondaryDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryDriverName");
          final int _cursorIndexOfSecondaryDriverPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryDriverPhoneNumber");
          final int _cursorIndexOfSecondaryDriverEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryDriverEmail");
          final int _cursorIndexOfSecondaryDriverCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryDriverCardNumber");
          final int _cursorIndexOfEventStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "eventStatus");
          final int _cursorIndexOfCarId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
          // Sensors relation collection
          final LongSparseArray<ArrayList<SensorEntity>> _collectionSensorList = new LongSparseArray<ArrayList<SensorEntity>>(10);
          // Because of LIMIT 1 there is at most one row here, so the map gets at most one key and
          // attachSensors runs one IN query with a single id.
          while (_cursor.moveToNext()) {
            final long _key = _cursor.getLong(_cursorIndexOfCarId);
            ArrayList<SensorEntity> _tmpSensorListCollection = _collectionSensorList.get(_key);
            if (_tmpSensorListCollection == null) {
              _tmpSensorListCollection = new ArrayList<SensorEntity>();
              _collectionSensorList.put(_key, _tmpSensorListCollection);
            }
          }
          // Moves back before the single row so the mapping loop can read it.
          _cursor.moveToPosition(-1);
          // Loads the sensors for that car before the item is built.
          attachSensors(_collectionSensorList);
          // Sensors relation collection end
          final List<VehicleDetailsDatabaseView> _result = new ArrayList<VehicleDetailsDatabaseView>(_cursor.getCount());
          // The loop body runs at most once because of LIMIT 1.
          while(_cursor.moveToNext()) {
            final VehicleDetailsDatabaseView _item;
            final int _tmpCarId;
            _tmpCarId = _cursor.getInt(_cursorIndexOfCarId);
            final String _tmpPlateNumber;
            if (_cursor.isNull(_cursorIndexOfPlateNumber)) {
              _tmpPlateNumber = null;
            } else {
              _tmpPlateNumber = _cursor.getString(_cursorIndexOfPlateNumber);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpVehicleMainDriverName;
            if (_cursor.isNull(_cursorIndexOfVehicleMainDriverName)) {
              _tmpVehicleMainDriverName = null;
            } else {
              _tmpVehicleMainDriverName = _cursor.getString(_cursorIndexOfVehicleMainDriverName);
            }
            final String _tmpVehicleMainDriverNameAscii;
            if (_cursor.isNull(_cursorIndexOfVehicleMainDriverNameAscii)) {
              _tmpVehicleMainDriverNameAscii = null;
            } else {
              _tmpVehicleMainDriverNameAscii = _cursor.getString(_cursorIndexOfVehicleMainDriverNameAscii);
            }
            final String _tmpVehicleSecondaryDriverName;
            if (_cursor.isNull(_cursorIndexOfVehicleSecondaryDriverName)) {
              _tmpVehicleSecondaryDriverName = null;
            } else {
              _tmpVehicleSecondaryDriverName = _cursor.getString(_cursorIndexOfVehicleSecondaryDriverName);
            }
            final String _tmpVehicleSecondaryDriverNameAscii;
            if (_cursor.isNull(_cursorIndexOfVehicleSecondaryDriverNameAscii)) {
              _tmpVehicleSecondaryDriverNameAscii = null;
            } else {
              _tmpVehicleSecondaryDriverNameAscii = _cursor.getString(_cursorIndexOfVehicleSecondaryDriverNameAscii);
            }
            final String _tmpTrailer;
            if (_cursor.isNull(_cursorIndexOfTrailer)) {
              _tmpTrailer = null;
            } else {
              _tmpTrailer = _cursor.getString(_cursorIndexOfTrailer);
            }
            // off stays nullable in the same way, 0 giving false and anything else true.
            final Boolean _tmpOff;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOff)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfOff);
            }
            _tmpOff = _tmp_2 == null ? null : _tmp_2 != 0;
            final boolean _tmpIsTrailer;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsTrailer);
            _tmpIsTrailer = _tmp_3 != 0;
            final TachoStatus _tmpTachoStatus1;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfTachoStatus1)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfTachoStatus1);
            }
            // Tacho status text goes through the shared converter exactly as in getDrivers.
            _tmpTachoStatus1 = tachoStatusConverter.fromName(_tmp_4);
            final TachoStatus _tmpTachoStatus2;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfTachoStatus2)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfTachoStatus2);
            }
            _tmpTachoStatus2 = tachoStatusConverter.fromName(_tmp_5);
            final String _tmpIconWithTacho;
            if (_cursor.isNull(_cursorIndexOfIconWithTacho)) {
              _tmpIconWithTacho = null;
            } else {
              _tmpIconWithTacho = _cursor.getString(_cursorIndexOfIconWithTacho);
            }
            final String _tmpIconWithoutTacho;
            if (_cursor.isNull(_cursorIndexOfIconWithoutTacho)) {
              _tmpIconWithoutTacho = null;
            } else {
              _tmpIconWithoutTacho = _cursor.getString(_cursorIndexOfIconWithoutTacho);
            }
            final boolean _tmpHasMdt;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfHasMdt);
            _tmpHasMdt = _tmp_6 != 0;
            final String _tmpGeoCodedLastPosition;
            if (_cursor.isNull(_cursorIndexOfGeoCodedLastPosition)) {
              _tmpGeoCodedLastPosition = null;
            } else {
              _tmpGeoCodedLastPosition = _cursor.getString(_cursorIndexOfGeoCodedLastPosition);
            }
            final Long _tmpPositionDateTime;
            if (_cursor.isNull(_cursorIndexOfPositionDateTime)) {
              _tmpPositionDateTime = null;
            } else {
              _tmpPositionDateTime = _cursor.getLong(_cursorIndexOfPositionDateTime);
            }
            // speed reads NULL as 0 here as well.
            final int _tmpSpeed;
            _tmpSpeed = _cursor.getInt(_cursorIndexOfSpeed);
            final Long _tmpStopTime;
            if (_cursor.isNull(_cursorIndexOfStopTime)) {
              _tmpStopTime = null;
            } else {
              _tmpStopTime = _cursor.getLong(_cursorIndexOfStopTime);
            }
            final boolean _tmpIgnition;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIgnition);
            _tmpIgnition = _tmp_7 != 0;
            final Double _tmpBattery;
            if (_cursor.isNull(_cursorIndexOfBattery)) {
              _tmpBattery = null;
            } else {
              _tmpBattery = _cursor.getDouble(_cursorIndexOfBattery);
            }
            final boolean _tmpOfficialState;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfOfficialState);
            _tmpOfficialState = _tmp_8 != 0;
            final Integer _tmpDirection;
            if (_cursor.isNull(_cursorIndexOfDirection)) {
              _tmpDirection = null;
            } else {
              _tmpDirection = _cursor.getInt(_cursorIndexOfDirection);
            }
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            final Integer _tmpMainDriverId;
            if (_cursor.isNull(_cursorIndexOfMainDriverId)) {
              _tmpMainDriverId = null;
            } else {
              _tmpMainDriverId = _cursor.getInt(_cursorIndexOfMainDriverId);
            }
            final String _tmpMainDriverName;
            if (_cursor.isNull(_cursorIndexOfMainDriverName)) {
              _tmpMainDriverName = null;
            } else {
              _tmpMainDriverName = _cursor.getString(_cursorIndexOfMainDriverName);
            }
            final String _tmpMainDriverPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfMainDriverPhoneNumber)) {
              _tmpMainDriverPhoneNumber = null;
            } else {
              _tmpMainDriverPhoneNumber = _cursor.getString(_cursorIndexOfMainDriverPhoneNumber);
            }
            final String _tmpMainDriverEmail;
            if (_cursor.isNull(_cursorIndexOfMainDriverEmail)) {
              _tmpMainDriverEmail = null;
            } else {
              _tmpMainDriverEmail = _cursor.getString(_cursorIndexOfMainDriverEmail);
            }
            final String _tmpMainDriverCardNumber;
            if (_cursor.isNull(_cursorIndexOfMainDriverCardNumber)) {
              _tmpMainDriverCardNumber = null;
            } else {
              _tmpMainDriverCardNumber = _cursor.getString(_cursorIndexOfMainDriverCardNumber);
            }
            final Integer _tmpMainDriverRemainingDailyDriveTime;
            if (_cursor.isNull(_cursorIndexOfMainDriverRemainingDailyDriveTime)) {
              _tmpMainDriverRemainingDailyDriveTime = null;
            } else {
              _tmpMainDriverRemainingDailyDriveTime = _cursor.getInt(_cursorIndexOfMainDriverRemainingDailyDriveTime);
            }
            final Integer _tmpMainDriverRemainingDailyRestTime;
            if (_cursor.isNull(_cursorIndexOfMainDriverRemainingDailyRestTime)) {
              _tmpMainDriverRemainingDailyRestTime = null;
            } else {
              _tmpMainDriverRemainingDailyRestTime = _cursor.getInt(_cursorIndexOfMainDriverRemainingDailyRestTime);
            }
            final Integer _tmpMainDriverRemainingDriveTime;
            if (_cursor.isNull(_cursorIndexOfMainDriverRemainingDriveTime)) {
              _tmpMainDriverRemainingDriveTime = null;
            } else {
              _tmpMainDriverRemainingDriveTime = _cursor.getInt(_cursorIndexOfMainDriverRemainingDriveTime);
            }
            final Integer _tmpMainDriverRemainingRestTime;
            if (_cursor.isNull(_cursorIndexOfMainDriverRemainingRestTime)) {
              _tmpMainDriverRemainingRestTime = null;
            } else {
              _tmpMainDriverRemainingRestTime = _cursor.getInt(_cursorIndexOfMainDriverRemainingRestTime);
            }
            final Integer _tmpMainDriverRemainingRestTimeToCompensate;
            if (_cursor.isNull(_cursorIndexOfMainDriverRemainingRestTimeToCompensate)) {
              _tmpMainDriverRemainingRestTimeToCompensate = null;
            } else {
              _tmpMainDriverRemainingRestTimeToCompensate = _cursor.getInt(_cursorIndexOfMainDriverRemainingRestTimeToCompensate);
            }
            final Integer _tmpMainDriverRemainingTimeToStartDailyRest;
            if (_cursor.isNull(_cursorIndexOfMainDriverRemainingTimeToStartDailyRest)) {
              _tmpMainDriverRemainingTimeToStartDailyRest = null;
            } else {
              _tmpMainDriverRemainingTimeToStartDailyRest = _cursor.getInt(_cursorIndexOfMainDriverRemainingTimeToStartDailyRest);
            }
            final Integer _tmpMainDriverRemainingTwoWeeklyDriveTime;
            if (_cursor.isNull(_cursorIndexOfMainDriverRemainingTwoWeeklyDriveTime)) {
              _tmpMainDriverRemainingTwoWeeklyDriveTime = null;
            } else {
              _tmpMainDriverRemainingTwoWeeklyDriveTime = _cursor.getInt(_cursorIndexOfMainDriverRemainingTwoWeeklyDriveTime);
            }
            final Integer _tmpMainDriverRemainingWeeklyDriveTime;
            if (_cursor.isNull(_cursorIndexOfMainDriverRemainingWeeklyDriveTime)) {
              _tmpMainDriverRemainingWeeklyDriveTime = null;
            } else {
              _tmpMainDriverRemainingWeeklyDriveTime = _cursor.getInt(_cursorIndexOfMainDriverRemainingWeeklyDriveTime);
            }
            final Integer _tmpMainDriverRemainingWeeklyRestTime;
            if (_cursor.isNull(_cursorIndexOfMainDriverRemainingWeeklyRestTime)) {
              _tmpMainDriverRemainingWeeklyRestTime = null;
            } else {
              _tmpMainDriverRemainingWeeklyRestTime = _cursor.getInt(_cursorIndexOfMainDriverRemainingWeeklyRestTime);
            }
            final Integer _tmpMainDriverRemainingWeeklyWorkingTime;
            if (_cursor.isNull(_cursorIndexOfMainDriverRemainingWeeklyWorkingTime)) {
              _tmpMainDriverRemainingWeeklyWorkingTime = null;
            } else {
              _tmpMainDriverRemainingWeeklyWorkingTime = _cursor.getInt(_cursorIndexOfMainDriverRemainingWeeklyWorkingTime);
            }
            final Integer _tmpSecondaryDriverId;
            if (_cursor.isNull(_cursorIndexOfSecondaryDriverId)) {
              _tmpSecondaryDriverId = null;
            } else {
              _tmpSecondaryDriverId = _cursor.getInt(_cursorIndexOfSecondaryDriverId);
            }
            final String _tmpSecondaryDriverName;
            if (_cursor.isNull(_cursorIndexOfSecondaryDriverName)) {
              _tmpSecondaryDriverName = null;
            } else {
              _tmpSecondaryDriverName = _cursor.getString(_cursorIndexOfSecondaryDriverName);
            }
            final String _tmpSecondaryDriverPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfSecondaryDriverPhoneNumber)) {
              _tmpSecondaryDriverPhoneNumber = null;
            } else {
              _tmpSecondaryDriverPhoneNumber = _cursor.getString(_cursorIndexOfSecondaryDriverPhoneNumber);
            }
            final String _tmpSecondaryDriverEmail;
            if (_cursor.isNull(_cursorIndexOfSecondaryDriverEmail)) {
              _tmpSecondaryDriverEmail = null;
            } else {
              _tmpSecondaryDriverEmail = _cursor.getString(_cursorIndexOfSecondaryDriverEmail);
            }
            final String _tmpSecondaryDriverCardNumber;
            if (_cursor.isNull(_cursorIndexOfSecondaryDriverCardNumber)) {
              _tmpSecondaryDriverCardNumber = null;
            } else {
              _tmpSecondaryDriverCardNumber = _cursor.getString(_cursorIndexOfSecondaryDriverCardNumber);
            }
            final EventStatus _tmpEventStatus;
            final int _tmp_9;
            // eventStatus is read without a null check, as in getDrivers.
            _tmp_9 = _cursor.getInt(_cursorIndexOfEventStatus);
            _tmpEventStatus = eventStatusConverter.fromOrdinal(_tmp_9);
            final int _tmpCarId_1;
            _tmpCarId_1 = _cursor.getInt(_cursorIndexOfCarId_1);
            ArrayList<SensorEntity> _tmpSensorList = null;
            // The sensor list comes from the map by carId, with an empty list if the key were
            // missing.
            final long _tmpKey = _cursor.getLong(_cursorIndexOfCarId);
            _tmpSensorList = _collectionSensorList.get(_tmpKey);
            if (_tmpSensorList == null) {
              _tmpSensorList = new ArrayList<SensorEntity>();
            }
            // Positional constructor call, in the same parameter order as every other
            // VehicleDetailsDatabaseView built here.
            _item = new VehicleDetailsDatabaseView(_tmpCarId,_tmpPlateNumber,_tmpName,_tmpVehicleMainDriverName,_tmpVehicleMainDriverNameAscii,_tmpVehicleSecondaryDriverName,_tmpVehicleSecondaryDriverNameAscii,_tmpTrailer,_tmpOff,_tmpIsTrailer,_tmpTachoStatus1,_tmpTachoStatus2,_tmpIconWithTacho,_tmpIconWithoutTacho,_tmpHasMdt,_tmpGeoCodedLastPosition,_tmpPositionDateTime,_tmpSpeed,_tmpStopTime,_tmpIgnition,_tmpBattery,_tmpOfficialState,_tmpDirection,_tmpLatitude,_tmpLongitude,_tmpMainDriverId,_tmpMainDriverName,_tmpMainDriverPhoneNumber,_tmpMainDriverEmail,_tmpMainDriverCardNumber,_tmpMainDriverRemainingDailyDriveTime,_tmpMainDriverRemainingDailyRestTime,_tmpMainDriverRemainingDriveTime,_tmpMainDriverRemainingRestTime,_tmpMainDriverRemainingRestTimeToCompensate,_tmpMainDriverRemainingTimeToStartDailyRest,_tmpMainDriverRemainingTwoWeeklyDriveTime,_tmpMainDriverRemainingWeeklyDriveTime,_tmpMainDriverRemainingWeeklyRestTime,_tmpMainDriverRemainingWeeklyWorkingTime,_tmpSecondaryDriverId,_tmpSecondaryDriverName,_tmpSecondaryDriverPhoneNumber,_tmpSecondaryDriverEmail,_tmpSecondaryDriverCardNumber,_tmpEventStatus,_tmpSensorList);
            _result.add(_item);
          }
          // A list with zero or one item.
          return _result;
        } finally {
          // The cursor is closed per run. The statement stays for the next run.
          _cursor.close();
        }
      }

      // The statement is released only when the callable is collected, because each re-query
      // reuses it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * One-shot coroutine lookup with the same SQL and arguments as getDriversByCarId. It resolves to
   * the single matching vehicle with its sensors, or to null when the user has no selected row for
   * that carId or the off filter excludes it.
   */
  @Override
  public Object findDriver(String username, int carIdFilter, Boolean offFilter,
      Continuation<? super VehicleDetailsDatabaseView> arg4) {
    final String _sql = "\n"
            + "        SELECT * FROM VehicleDetailsDatabaseView\n"
            + "        INNER JOIN vehicleFilter ON VehicleDetailsDatabaseView.carId = vehicleFilter.carId\n"
            + "        WHERE\n"
            + "            vehicleFilter.username = ?\n"
            + "            AND vehicleFilter.selected = 1\n"
            + "            AND VehicleDetailsDatabaseView.carId = ? \n"
            + "            AND (? IS NULL OR off = ?)\n"
            + "        LIMIT 1\n"
            + "    ";
    // Same four-argument layout: user name, carId, offFilter twice.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindString(_argIndex, username);
    _argIndex = 2;
    // carId is bound as a long into argument 2, for the VehicleDetailsDatabaseView.carId
    // condition.
    _statement.bindLong(_argIndex, carIdFilter);
    _argIndex = 3;
    final Integer _tmp;
    if (offFilter == null) {
      _tmp = null;
    } else {
      _tmp = offFilter ? 1 : 0;
    }
    // A null offFilter binds NULL, so a vehicle is found whatever its off value.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 4;
    final Integer _tmp_1;
    if (offFilter == null) {
      _tmp_1 = null;
    } else {
      _tmp_1 = offFilter ? 1 : 0;
    }
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    // Lets Room cancel the query if the calling coroutine is cancelled before it finishes.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The callable runs once and its result, which may be null, resumes the continuation.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<VehicleDetailsDatabaseView>() {
      @Override
      public VehicleDetailsDatabaseView call() throws java.lang.Exception {
        // true allows the cursor copy, the same as the Flowable variant, because the cursor is
        // rewound after the first pass.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
          final int _cursorIndexOfPlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "plateNumber");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfVehicleMainDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleMainDriverName");
          final int _cursorIndexOfVehicleMainDriverNameAscii = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleMainDriverNameAscii");
          final int _cursorIndexOfVehicleSecondaryDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleSecondaryDriverName");
          final int _cursorIndexOfVehicleSecondaryDriverNameAscii = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleSecondaryDriverNameAscii");
          final int _cursorIndexOfTrailer = CursorUtil.getColumnIndexOrThrow(_cursor, "trailer");
          final int _cursorIndexOfOff = CursorUtil.getColumnIndexOrThrow(_cursor, "off");
          final int _cursorIndexOfIsTrailer = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrailer");
          final int _cursorIndexOfTachoStatus1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tachoStatus1");
          final int _cursorIndexOfTachoStatus2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tachoStatus2");
          final int _cursorIndexOfIconWithTacho = CursorUtil.getColumnIndexOrThrow(_cursor, "iconWithTacho");
          final int _cursorIndexOfIconWithoutTacho = CursorUtil.getColumnIndexOrThrow(_cursor, "iconWithoutTacho");
          final int _cursorIndexOfHasMdt = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMdt");
          final int _cursorIndexOfGeoCodedLastPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "geoCodedLastPosition");
          final int _cursorIndexOfPositionDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "positionDateTime");
          final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          final int _cursorIndexOfStopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stopTime");
          final int _cursorIndexOfIgnition = CursorUtil.getColumnIndexOrThrow(_cursor, "ignition");
          final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
          final int _cursorIndexOfOfficialState = CursorUtil.getColumnIndexOrThrow(_cursor, "officialState");
          final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfMainDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverId");
          final int _cursorIndexOfMainDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverName");
          final int _cursorIndexOfMainDriverPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverPhoneNumber");
          final int _cursorIndexOfMainDriverEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverEmail");
          final int _cursorIndexOfMainDriverCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverCardNumber");
          final int _cursorIndexOfMainDriverRemainingDailyDriveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverRemainingDailyDriveTime");
          final int _cursorIndexOfMainDriverRemainingDailyRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverRemainingDailyRestTime");
          final int _cursorIndexOfMainDriverRemainingDriveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverRemainingDriveTime");
          final int _cursorIndexOfMainDriverRemainingRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverRemainingRestTime");
          final int _cursorIndexOfMainDriverRemainingRestTimeToCompensate = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverRemainingRestTimeToCompensate");
          final int _cursorIndexOfMainDriverRemainingTimeToStartDailyRest = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverRemainingTimeToStartDailyRest");
          final int _cursorIndexOfMainDriverRemainingTwoWeeklyDriveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverRemainingTwoWeeklyDriveTime");
          final int _cursorIndexOfMainDriverRemainingWeeklyDriveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverRemainingWeeklyDriveTime");
          final int _cursorIndexOfMainDriverRemainingWeeklyRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverRemainingWeeklyRestTime");
          final int _cursorIndexOfMainDriverRemainingWeeklyWorkingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverRemainingWeeklyWorkingTime");
          final int _cursorIndexOfSecondaryDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryDriverId");
          final int _cursorIndexOfSecondaryDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryDriverName");
          final int _cursorIndexOfSecondaryDriverPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryDriverPhoneNumber");
          final int _cursorIndexOfSecondaryDriverEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryDriverEmail");
          final int _cursorIndexOfSecondaryDriverCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryDriverCardNumber");
          final int _cursorIndexOfEventStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "eventStatus");
          final int _cursorIndexOfCarId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
          // Sensors relation collection
          final LongSparseArray<ArrayList<SensorEntity>> _collectionSensorList = new LongSparseArray<ArrayList<SensorEntity>>(10);
          // The first pass still runs over the whole cursor, but LIMIT 1 keeps that to one row.
          while (_cursor.moveToNext()) {
            final long _key = _cursor.getLong(_cursorIndexOfCarId);
            ArrayList<SensorEntity> _tmpSensorListCollection = _collectionSensorList.get(_key);
            if (_tmpSensorListCollection == null) {
              _tmpSensorListCollection = new ArrayList<SensorEntity>();
              _collectionSensorList.put(_key, _tmpSensorListCollection);
            }
          }
          // Moves back before the row. moveToFirst below would work without this, but it keeps the
          // pattern shared with the list methods.
          _cursor.moveToPosition(-1);
          // Fills the sensor list of the one car before its object is built.
          attachSensors(_collectionSensorList);
          // Sensors relation collection end
          final VehicleDetailsDatabaseView _result;
          // moveToFirst reads the only row, since LIMIT 1 allows no other. An empty cursor skips
          // to the null branch instead of throwing.
          if(_cursor.moveToFirst()) {
            final int _tmpCarId;
            _tmpCarId = _cursor.getInt(_cursorIndexOfCarId);
            final String _tmpPlateNumber;
            if (_cursor.isNull(_cursorIndexOfPlateNumber)) {
              _tmpPlateNumber = null;
            } else {
              _tmpPlateNumber = _cursor.getString(_cursorIndexOfPlateNumber);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpVehicleMainDriverName;
            if (_cursor.isNull(_cursorIndexOfVehicleMainDriverName)) {
              _tmpVehicleMainDriverName = null;
            } else {
              _tmpVehicleMainDriverName = _cursor.getString(_cursorIndexOfVehicleMainDriverName);
            }
            final String _tmpVehicleMainDriverNameAscii;
            if (_cursor.isNull(_cursorIndexOfVehicleMainDriverNameAscii)) {
              _tmpVehicleMainDriverNameAscii = null;
            } else {
              _tmpVehicleMainDriverNameAscii = _cursor.getString(_cursorIndexOfVehicleMainDriverNameAscii);
            }
            final String _tmpVehicleSecondaryDriverName;
            if (_cursor.isNull(_cursorIndexOfVehicleSecondaryDriverName)) {
              _tmpVehicleSecondaryDriverName = null;
            } else {
              _tmpVehicleSecondaryDriverName = _cursor.getString(_cursorIndexOfVehicleSecondaryDriverName);
            }
            final String _tmpVehicleSecondaryDriverNameAscii;
            if (_cursor.isNull(_cursorIndexOfVehicleSecondaryDriverNameAscii)) {
              _tmpVehicleSecondaryDriverNameAscii = null;
            } else {
              _tmpVehicleSecondaryDriverNameAscii = _cursor.getString(_cursorIndexOfVehicleSecondaryDriverNameAscii);
            }
            final String _tmpTrailer;
            if (_cursor.isNull(_cursorIndexOfTrailer)) {
              _tmpTrailer = null;
            } else {
              _tmpTrailer = _cursor.getString(_cursorIndexOfTrailer);
            }
            // off keeps NULL as null, as in the other mappers.
            final Boolean _tmpOff;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOff)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfOff);
            }
            _tmpOff = _tmp_2 == null ? null : _tmp_2 != 0;
            final boolean _tmpIsTrailer;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsTrailer);
            _tmpIsTrailer = _tmp_3 != 0;
            final TachoStatus _tmpTachoStatus1;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfTachoStatus1)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfTachoStatus1);
            }
            _tmpTachoStatus1 = tachoStatusConverter.fromName(_tmp_4);
            final TachoStatus _tmpTachoStatus2;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfTachoStatus2)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfTachoStatus2);
            }
            _tmpTachoStatus2 = tachoStatusConverter.fromName(_tmp_5);
            final String _tmpIconWithTacho;
            if (_cursor.isNull(_cursorIndexOfIconWithTacho)) {
              _tmpIconWithTacho = null;
            } else {
              _tmpIconWithTacho = _cursor.getString(_cursorIndexOfIconWithTacho);
            }
            final String _tmpIconWithoutTacho;
            if (_cursor.isNull(_cursorIndexOfIconWithoutTacho)) {
              _tmpIconWithoutTacho = null;
            } else {
              _tmpIconWithoutTacho = _cursor.getString(_cursorIndexOfIconWithoutTacho);
            }
            final boolean _tmpHasMdt;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfHasMdt);
            _tmpHasMdt = _tmp_6 != 0;
            final String _tmpGeoCodedLastPosition;
            if (_cursor.isNull(_cursorIndexOfGeoCodedLastPosition)) {
              _tmpGeoCodedLastPosition = null;
            } else {
              _tmpGeoCodedLastPosition = _cursor.getString(_cursorIndexOfGeoCodedLastPosition);
            }
            final Long _tmpPositionDateTime;
            if (_cursor.isNull(_cursorIndexOfPositionDateTime)) {
              _tmpPositionDateTime = null;
            } else {
              _tmpPositionDateTime = _cursor.getLong(_cursorIndexOfPositionDateTime);
            }
            // speed and the other primitive columns read NULL as 0.
            final int _tmpSpeed;
            _tmpSpeed = _cursor.getInt(_cursorIndexOfSpeed);
            final Long _tmpStopTime;
            if (_cursor.isNull(_cursorIndexOfStopTime)) {
              _tmpStopTime = null;
            } else {
              _tmpStopTime = _cursor.getLong(_cursorIndexOfStopTime);
            }
            final boolean _tmpIgnition;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIgnition);
            _tmpIgnition = _tmp_7 != 0;
            final Double _tmpBattery;
            if (_cursor.isNull(_cursorIndexOfBattery)) {
              _tmpBattery = null;
            } else {
              _tmpBattery = _cursor.getDouble(_cursorIndexOfBattery);
            }
            final boolean _tmpOfficialState;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfOfficialState);
            _tmpOfficialState = _tmp_8 != 0;
            final Integer _tmpDirection;
            if (_cursor.isNull(_cursorIndexOfDirection)) {
              _tmpDirection = null;
            } else {
              _tmpDirection = _cursor.getInt(_cursorIndexOfDirection);
            }
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            final Integer _tmpMainDriverId;
            if (_cursor.isNull(_cursorIndexOfMainDriverId)) {
              _tmpMainDriverId = null;
            } else {
              _tmpMainDriverId = _cursor.getInt(_cursorIndexOfMainDriverId);
            }
            final String _tmpMainDriverName;
            if (_cursor.isNull(_cursorIndexOfMainDriverName)) {
              _tmpMainDriverName = null;
            } else {
              _tmpMainDriverName = _cursor.getString(_cursorIndexOfMainDriverName);
            }
            final String _tmpMainDriverPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfMainDriverPhoneNumber)) {
              _tmpMainDriverPhoneNumber = null;
            } else {
              _tmpMainDriverPhoneNumber = _cursor.getString(_cursorIndexOfMainDriverPhoneNumber);
            }
            final String _tmpMainDriverEmail;
            if (_cursor.isNull(_cursorIndexOfMainDriverEmail)) {
              _tmpMainDriverEmail = null;
            } else {
              _tmpMainDriverEmail = _cursor.getString(_cursorIndexOfMainDriverEmail);
            }
            final String _tmpMainDriverCardNumber;
            if (_cursor.isNull(_cursorIndexOfMainDriverCardNumber)) {
              _tmpMainDriverCardNumber = null;
            } else {
              _tmpMainDriverCardNumber = _cursor.getString(_cursorIndexOfMainDriverCardNumber);
            }
            final Integer _tmpMainDriverRemainingDailyDriveTime;
            if (_cursor.isNull(_cursorIndexOfMainDriverRemainingDailyDriveTime)) {
              _tmpMainDriverRemainingDailyDriveTime = null;
            } else {
              _tmpMainDriverRemainingDailyDriveTime = _cursor.getInt(_cursorIndexOfMainDriverRemainingDailyDriveTime);
            }
            final Integer _tmpMainDriverRemainingDailyRestTime;
            if (_cursor.isNull(_cursorIndexOfMainDriverRemainingDailyRestTime)) {
              _tmpMainDriverRemainingDailyRestTime = null;
            } else {
              _tmpMainDriverRemainingDailyRestTime = _cursor.getInt(_cursorIndexOfMainDriverRemainingDailyRestTime);
            }
            final Integer _tmpMainDriverRemainingDriveTime;
            if (_cursor.isNull(_cursorIndexOfMainDriverRemainingDriveTime)) {
              _tmpMainDriverRemainingDriveTime = null;
            } else {
              _tmpMainDriverRemainingDriveTime = _cursor.getInt(_cursorIndexOfMainDriverRemainingDriveTime);
            }
            final Integer _tmpMainDriverRemainingRestTime;
            if (_cursor.isNull(_cursorIndexOfMainDriverRemainingRestTime)) {
              _tmpMainDriverRemainingRestTime = null;
            } else {
              _tmpMainDriverRemainingRestTime = _cursor.getInt(_cursorIndexOfMainDriverRemainingRestTime);
            }
            final Integer _tmpMainDriverRemainingRestTimeToCompensate;
            if (_cursor.isNull(_cursorIndexOfMainDriverRemainingRestTimeToCompensate)) {
              _tmpMainDriverRemainingRestTimeToCompensate = null;
            } else {
              _tmpMainDriverRemainingRestTimeToCompensate = _cursor.getInt(_cursorIndexOfMainDriverRemainingRestTimeToCompensate);
            }
            final Integer _tmpMainDriverRemainingTimeToStartDailyRest;
            if (_cursor.isNull(_cursorIndexOfMainDriverRemainingTimeToStartDailyRest)) {
              _tmpMainDriverRemainingTimeToStartDailyRest = null;
            } else {
              _tmpMainDriverRemainingTimeToStartDailyRest = _cursor.getInt(_cursorIndexOfMainDriverRemainingTimeToStartDailyRest);
            }
            final Integer _tmpMainDriverRemainingTwoWeeklyDriveTime;
            if (_cursor.isNull(_cursorIndexOfMainDriverRemainingTwoWeeklyDriveTime)) {
              _tmpMainDriverRemainingTwoWeeklyDriveTime = null;
            } else {
              _tmpMainDriverRemainingTwoWeeklyDriveTime = _cursor.getInt(_cursorIndexOfMainDriverRemainingTwoWeeklyDriveTime);
            }
            final Integer _tmpMainDriverRemainingWeeklyDriveTime;
            if (_cursor.isNull(_cursorIndexOfMainDriverRemainingWeeklyDriveTime)) {
              _tmpMainDriverRemainingWeeklyDriveTime = null;
            } else {
              _tmpMainDriverRemainingWeeklyDriveTime = _cursor.getInt(_cursorIndexOfMainDriverRemainingWeeklyDriveTime);
            }
            final Integer _tmpMainDriverRemainingWeeklyRestTime;
            if (_cursor.isNull(_cursorIndexOfMainDriverRemainingWeeklyRestTime)) {
              _tmpMainDriverRemainingWeeklyRestTime = null;
            } else {
              _tmpMainDriverRemainingWeeklyRestTime = _cursor.getInt(_cursorIndexOfMainDriverRemainingWeeklyRestTime);
            }
            final Integer _tmpMainDriverRemainingWeeklyWorkingTime;
            if (_cursor.isNull(_cursorIndexOfMainDriverRemainingWeeklyWorkingTime)) {
              _tmpMainDriverRemainingWeeklyWorkingTime = null;
            } else {
              _tmpMainDriverRemainingWeeklyWorkingTime = _cursor.getInt(_cursorIndexOfMainDriverRemainingWeeklyWorkingTime);
            }
            final Integer _tmpSecondaryDriverId;
            if (_cursor.isNull(_cursorIndexOfSecondaryDriverId)) {
              _tmpSecondaryDriverId = null;
            } else {
              _tmpSecondaryDriverId = _cursor.getInt(_cursorIndexOfSecondaryDriverId);
            }
            final String _tmpSecondaryDriverName;
            if (_cursor.isNull(_cursorIndexOfSecondaryDriverName)) {
              _tmpSecondaryDriverName = null;
            } else {
              _tmpSecondaryDriverName = _cursor.getString(_cursorIndexOfSecondaryDriverName);
            }
            final String _tmpSecondaryDriverPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfSecondaryDriverPhoneNumber)) {
              _tmpSecondaryDriverPhoneNumber = null;
            } else {
              _tmpSecondaryDriverPhoneNumber = _cursor.getString(_cursorIndexOfSecondaryDriverPhoneNumber);
            }
            final String _tmpSecondaryDriverEmail;
            if (_cursor.isNull(_cursorIndexOfSecondaryDriverEmail)) {
              _tmpSecondaryDriverEmail = null;
            } else {
              _tmpSecondaryDriverEmail = _cursor.getString(_cursorIndexOfSecondaryDriverEmail);
            }
            final String _tmpSecondaryDriverCardNumber;
            if (_cursor.isNull(_cursorIndexOfSecondaryDriverCardNumber)) {
              _tmpSecondaryDriverCardNumber = null;
            } else {
              _tmpSecondaryDriverCardNumber = _cursor.getString(_cursorIndexOfSecondaryDriverCardNumber);
            }
            final EventStatus _tmpEventStatus;
            final int _tmp_9;
            // eventStatus reaches fromOrdinal as a raw int, with NULL read as 0.
            _tmp_9 = _cursor.getInt(_cursorIndexOfEventStatus);
            _tmpEventStatus = eventStatusConverter.fromOrdinal(_tmp_9);
            final int _tmpCarId_1;
            _tmpCarId_1 = _cursor.getInt(_cursorIndexOfCarId_1);
            ArrayList<SensorEntity> _tmpSensorList = null;
            // The sensor list is looked up by carId. If the car has no sensors, it is the empty
            // list added in the first pass.
            final long _tmpKey = _cursor.getLong(_cursorIndexOfCarId);
            _tmpSensorList = _collectionSensorList.get(_tmpKey);
            if (_tmpSensorList == null) {
              _tmpSensorList = new ArrayList<SensorEntity>();
            }
            // The same positional constructor as the list methods, so its argument order must
            // follow the constructor's parameter order.
            _result = new VehicleDetailsDatabaseView(_tmpCarId,_tmpPlateNumber,_tmpName,_tmpVehicleMainDriverName,_tmpVehicleMainDriverNameAscii,_tmpVehicleSecondaryDriverName,_tmpVehicleSecondaryDriverNameAscii,_tmpTrailer,_tmpOff,_tmpIsTrailer,_tmpTachoStatus1,_tmpTachoStatus2,_tmpIconWithTacho,_tmpIconWithoutTacho,_tmpHasMdt,_tmpGeoCodedLastPosition,_tmpPositionDateTime,_tmpSpeed,_tmpStopTime,_tmpIgnition,_tmpBattery,_tmpOfficialState,_tmpDirection,_tmpLatitude,_tmpLongitude,_tmpMainDriverId,_tmpMainDriverName,_tmpMainDriverPhoneNumber,_tmpMainDriverEmail,_tmpMainDriverCardNumber,_tmpMainDriverRemainingDailyDriveTime,_tmpMainDriverRemainingDailyRestTime,_tmpMainDriverRemainingDriveTime,_tmpMainDriverRemainingRestTime,_tmpMainDriverRemainingRestTimeToCompensate,_tmpMainDriverRemainingTimeToStartDailyRest,_tmpMainDriverRemainingTwoWeeklyDriveTime,_tmpMainDriverRemainingWeeklyDriveTime,_tmpMainDriverRemainingWeeklyRestTime,_tmpMainDriverRemainingWeeklyWorkingTime,_tmpSecondaryDriverId,_tmpSecondaryDriverName,_tmpSecondaryDriverPhoneNumber,_tmpSecondaryDriverEmail,_tmpSecondaryDriverCardNumber,_tmpEventStatus,_tmpSensorList);
          } else {
            // No matching row: null reaches the continuation, so callers must be ready for a null
            // vehicle.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor and the statement are both released, because this callable runs only once.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg4);
  }

  /**
   * Fills, in place, the list stored under each carId key with the sensor rows whose carId equals
   * that key. Keys with no sensors keep their empty lists. The detail mappers depend on this
   * in-place filling, because they later give those same list objects to their items. It is called
   * while their outer cursor is still open, between its two passes.
   */
  public final void attachSensors(final LongSparseArray<ArrayList<SensorEntity>> _map) {
    // No cars means no sensors to load, so no query is built with zero placeholders.
    if (_map.isEmpty()) {
      return;
    }
    // SQLite limits how many ? placeholders one statement may have, so a larger map is split into
    // chunks of MAX_BIND_PARAMETER_CNT keys, each passed back through this method. The chunks hold
    // the same list objects, so sensors added for a chunk end up in the caller's lists. With a
    // limit of 999 and 2100 keys, the calls cover 999, 999 and 102 keys.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<SensorEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<SensorEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      // The size is taken once. The loop only reads _map, so the limit stays correct.
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Copies keys in index order, which in a LongSparseArray is ascending key order, together
        // with the same list references.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is loaded right away, then a new empty chunk starts. Reusing the old chunk
        // would load its keys a second time.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          attachSensors(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<SensorEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Loads the last, partly filled chunk. It is skipped when the key count is an exact multiple
      // of the limit, such as 1998 keys with a limit of 999, because the loop has already loaded
      // everything.
      if(_tmpIndex > 0) {
        attachSensors(_tmpInnerMap);
      }
      // The chunks have done all the loading. Falling through would build a single query with more
      // placeholders than allowed.
      return;
    }
    // One query per call, for the listed sensor columns of all cars in the map, with one
    // placeholder per key. For example, 3 keys give carId IN (?,?,?).
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `id`,`carId`,`name`,`unitOfMeasurement`,`valueAnalog`,`valueDigital`,`sensorID`,`eventStatus` FROM `sensor` WHERE `carId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The number of bound arguments equals the number of keys, because the IN list holds the only
    // parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's index order starting at argument 1, one to one with the
    // placeholders. Their order does not change the result, since IN matches regardless of
    // position.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // false: the sensor rows are read in a single pass, so no copy is asked for.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without a carId column, rows cannot be matched to lists, so the method returns and every
      // list stays empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "carId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUnitOfMeasurement = CursorUtil.getColumnIndexOrThrow(_cursor, "unitOfMeasurement");
      final int _cursorIndexOfValueAnalog = CursorUtil.getColumnIndexOrThrow(_cursor, "valueAnalog");
      final int _cursorIndexOfValueDigital = CursorUtil.getColumnIndexOrThrow(_cursor, "valueDigital");
      final int _cursorIndexOfSensorID = CursorUtil.getColumnIndexOrThrow(_cursor, "sensorID");
      final int _cursorIndexOfEventStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "eventStatus");
      while(_cursor.moveToNext()) {
        // Each sensor row goes to the list of its carId. Rows whose carId has no list are skipped,
        // which the IN clause already rules out for this query.
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<SensorEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final SensorEntity _item_1;
          final long _tmpId;
          // id is a primitive long and carId a primitive int. Name, unit, analog value and
          // sensorID keep NULL as null.
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final int _tmpCarId;
          _tmpCarId = _cursor.getInt(_cursorIndexOfCarId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpUnitOfMeasurement;
          if (_cursor.isNull(_cursorIndexOfUnitOfMeasurement)) {
            _tmpUnitOfMeasurement = null;
          } else {
            _tmpUnitOfMeasurement = _cursor.getString(_cursorIndexOfUnitOfMeasurement);
          }
          // valueAnalog is a nullable Double, so a sensor without an analog reading stays null
          // instead of 0.0.
          final Double _tmpValueAnalog;
          if (_cursor.isNull(_cursorIndexOfValueAnalog)) {
            _tmpValueAnalog = null;
          } else {
            _tmpValueAnalog = _cursor.getDouble(_cursorIndexOfValueAnalog);
          }
          // valueDigital is a nullable Boolean: NULL stays null, 0 gives false and anything else
          // gives true. A sensor can therefore carry an analog value, a digital value, both or
          // neither.
          final Boolean _tmpValueDigital;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfValueDigital)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfValueDigital);
          }
          _tmpValueDigital = _tmp == null ? null : _tmp != 0;
          final String _tmpSensorID;
          if (_cursor.isNull(_cursorIndexOfSensorID)) {
            _tmpSensorID = null;
          } else {
            _tmpSensorID = _cursor.getString(_cursorIndexOfSensorID);
          }
          final EventStatus _tmpEventStatus;
          final int _tmp_1;
          // eventStatus is a primitive read, so a NULL reaches fromOrdinal as 0, the same as for
          // the vehicle rows.
          _tmp_1 = _cursor.getInt(_cursorIndexOfEventStatus);
          _tmpEventStatus = eventStatusConverter.fromOrdinal(_tmp_1);
          // Eight values by position, following the SensorEntity constructor's parameter order.
          _item_1 = new SensorEntity(_tmpId,_tmpCarId,_tmpName,_tmpUnitOfMeasurement,_tmpValueAnalog,_tmpValueDigital,_tmpSensorID,_tmpEventStatus);
          // Sensors are added in the order SQLite returns them. The query has no ORDER BY, so this
          // method does not fix their order within a list.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The sensor cursor is closed even if mapping throws, before the caller goes on to its
      // second pass.
      _cursor.close();
    }
  }
}
