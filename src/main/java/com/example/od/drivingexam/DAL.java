/*
 * Keeps the driving-exam question bank in a SQLite database named DrivingDataBase (schema version
 * 2) and copies it into public static String arrays for the rest of the app. Construction runs a
 * fixed sequence. Each readFrom method fills one of five tables from a '%'-separated asset text
 * file, but only if that table has no rows, inserting line by line through the matching insert
 * method. FillDataIntoArray then copies every table into its array. The arrays are static, so all
 * DAL instances share them, and each construction reallocates and refills them.
 */
package com.example.od.drivingexam;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class DAL extends SQLiteOpenHelper {

    public Context context;
    /**
     * Each array row holds one table row as strings: [0] id, [1] Question, [2] CorrectAnswer, [3]
     * to [5] WrongAnswer1 to WrongAnswer3.
     */
    public static String[][]FirstAidArr;
    public static String[][]MechanicalArr;
    public static String[][]traffic_and_environment_informationArr;
    public static String[][]traffic_departmentArr;
    /**
     * Same layout as the other arrays plus [6] ImageName, hence seven columns.
     */
    public static String[][]traffic_department_imageArr;
    /**
     * Shared by every insert method, and each one clears it before putting a row, so values from
     * the previous row never carry over.
     */
    ContentValues cv;

    public DAL(Context context ) {
        // On first open, a device holding an older version runs onUpgrade, which empties every
        // table so that the readFrom calls below reload them all.
        super(context, "DrivingDataBase", null, 2);
        this.context=context;

        cv = new ContentValues();
        // These are fixed capacities, because FillDataIntoArray writes one array row per table
        // row. A table with more than 176 rows would throw ArrayIndexOutOfBoundsException, and
        // array rows beyond the table's count stay null.
        FirstAidArr=new String[176][6];
        MechanicalArr=new String[93][6];
        traffic_and_environment_informationArr=new String[37][6];
        traffic_departmentArr=new String[251][6];
        traffic_department_imageArr=new String[118][7];

        // The loaders must run before FillDataIntoArray, which expects every table to hold at
        // least one row. The first getReadableDatabase call inside them creates the database file
        // and runs onCreate.
        readFromFirstAidFile(this.context);
        readFrommechanical(this.context);
                      readFromtraffic_and_environment_information(this.context);
                      readFromtraffic_department(this.context);
                      readFromtraffic_department_image(this.context);

      FillDataIntoArray();

    }

    /**
     * Runs only when the database file does not exist yet. The inserts omit id, so the integer
     * primary key gets values 1, 2, 3 and so on in insertion order.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL("create table FirstAid(id integer primary key,Question text,CorrectAnswer text,WrongAnswer1 text,WrongAnswer2 text,WrongAnswer3 text)");
        db.execSQL("create table mechanical(id integer primary key,Question text,CorrectAnswer text,WrongAnswer1 text,WrongAnswer2 text,WrongAnswer3 text)");

        db.execSQL("create table traffic_and_environment_information(id integer primary key,Question text,CorrectAnswer text,WrongAnswer1 text,WrongAnswer2 text,WrongAnswer3 text)");

        db.execSQL("create table traffic_department(id integer primary key,Question text,CorrectAnswer text,WrongAnswer1 text,WrongAnswer2 text,WrongAnswer3 text)");

        // Only this table has the seventh column, ImageName.
        db.execSQL("create table traffic_department_image(id integer primary key,Question text,CorrectAnswer text,WrongAnswer1 text,WrongAnswer2 text,WrongAnswer3 text,ImageName text)");

    }



    /**
     * Drops all stored rows whatever oldVersion is. The constructor's loaders then find empty
     * tables and reread every asset file.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS FirstAid");

        db.execSQL("create table FirstAid(id integer primary key,Question text,CorrectAnswer text,WrongAnswer1 text,WrongAnswer2 text,WrongAnswer3 text)");
        db.execSQL("DROP TABLE IF EXISTS mechanical");

        db.execSQL("create table mechanical(id integer primary key,Question text,CorrectAnswer text,WrongAnswer1 text,WrongAnswer2 text,WrongAnswer3 text)");

        db.execSQL("DROP TABLE IF EXISTS traffic_and_environment_information");

        db.execSQL("create table traffic_and_environment_information(id integer primary key,Question text,CorrectAnswer text,WrongAnswer1 text,WrongAnswer2 text,WrongAnswer3 text,ImageName text)");
        db.execSQL("DROP TABLE IF EXISTS traffic_department");

        db.execSQL("create table traffic_department(id integer primary key,Question text,CorrectAnswer text,WrongAnswer1 text,WrongAnswer2 text,WrongAnswer3 text)");
        db.execSQL("DROP TABLE IF EXISTS traffic_department_image");

        db.execSQL("create table traffic_department_image(id integer primary key,Question text,CorrectAnswer text,WrongAnswer1 text,WrongAnswer2 text,WrongAnswer3 text,ImageName text)");

    }

    // Fills the table from its asset file only when the table is still empty
    public void readFromFirstAidFile(Context context) {
        // The query only tests for emptiness: moveToFirst returns false when there are no rows.
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * from FirstAid";
        Cursor c = db.rawQuery(selectQuery, null);
        if (!c.moveToFirst()){
            // An IOException jumps to the empty catch and keeps the rows inserted so far. The
            // table is then non-empty, so no later construction reloads it.
            try {
                // InputStreamReader without a charset decodes the asset with the platform default
                // charset.
                BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("firstaid.txt")));
                String mLine;
                String arr[];
                while ((mLine = reader.readLine()) != null) {
                    // fields are separated by '%'; short lines are skipped
                    arr= mLine.split("%");
                    // Passing the 7-character cutoff does not guarantee five fields. "Q%A%B%C%D"
                    // is 9 characters and gives five, but String.split drops trailing empty
                    // fields, so a line ending in "%%" yields fewer and is skipped too.
                    if(mLine.length()>7 && arr.length>4){
                      // Fields after the fifth are ignored. Since the table was empty, ids follow
                      // file order starting at 1.
                      insertFirstAidTableData(arr[0],arr[1],arr[2] ,arr[3],arr[4]);
                }

                }
                reader.close();
            } catch (IOException e) {

            }
        }
        c.close();

    }

    /**
     * Same empty-check-then-load steps as readFromFirstAidFile, for the mechanical table from
     * m2.txt.
     */
    public void readFrommechanical(Context context) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * from mechanical";
        Cursor c = db.rawQuery(selectQuery, null);
        if (!c.moveToFirst()){
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("m2.txt")));

                String mLine;
                String arr[];
                while ((mLine = reader.readLine()) != null) {
                    arr= mLine.split("%");
                    if(mLine.length()>7 && arr.length>4){
                      insertmechanicalTableData(arr[0],arr[1],arr[2] ,arr[3],arr[4]);
                }

                }
                reader.close();
            } catch (IOException e) {

            }
        }
        c.close();

    }

    /**
     * Same steps, for traffic_and_environment_information from the asset file of that name.
     */
    public void readFromtraffic_and_environment_information(Context context) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * from traffic_and_environment_information";
        Cursor c = db.rawQuery(selectQuery, null);
        if (!c.moveToFirst()){
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("traffic_and_environment_information.txt")));

                String mLine;
                String arr[];




                while ((mLine = reader.readLine()) != null) {
                    arr= mLine.split("%");
                   if(mLine.length()>7 && arr.length>4){
                  inserttraffic_and_environment_informationTableData(arr[0],arr[1],arr[2] ,arr[3],arr[4]);
                   }

                }
                reader.close();
            } catch (IOException e) {

            }
        }
        c.close();

    }
    /**
     * Same steps, for traffic_department from traffic_department.txt.
     */
    public void readFromtraffic_department(Context context) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * from traffic_department";
        Cursor c = db.rawQuery(selectQuery, null);
        if (!c.moveToFirst()){
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("traffic_department.txt")));

                String mLine;
                String arr[];
                while ((mLine = reader.readLine()) != null) {
                    arr= mLine.split("%");
                    if(mLine.length()>7 && arr.length>4){
                     inserttraffic_departmentTableData(arr[0],arr[1],arr[2] ,arr[3],arr[4]);
                    }

                }
                reader.close();
            } catch (IOException e) {

            }
        }
        c.close();

    }

    public void readFromtraffic_department_image(Context context) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * from traffic_department_image";
        Cursor c = db.rawQuery(selectQuery, null);
        if (!c.moveToFirst()){
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("traffic_department_image.txt")));

                String mLine;
                String arr[];
                while ((mLine = reader.readLine()) != null) {
                    arr= mLine.split("%");
                    // Six fields are required because the sixth is stored as ImageName. For
                    // example, "Q%A%W1%W2%W3%sign.png" splits into six and is inserted, while a
                    // five-field line is skipped.
                    if(mLine.length()>7 && arr.length>5){
                        inserttraffic_department_imageTableData(arr[0],arr[1],arr[2] ,arr[3],arr[4],arr[5]);
                    }

                }
                reader.close();
            } catch (IOException e) {

            }
        }
        c.close();

    }



    /**
     * Opens the writable database, inserts one row and closes it again, so loading N lines opens
     * and closes the database N times. insert returns -1 on failure, and that result is not
     * checked.
     */
    public void insertFirstAidTableData( String Question,String CorrectAnswer,String WrongAnswer1, String WrongAnswer2 ,String  WrongAnswer3){
        SQLiteDatabase db = this.getWritableDatabase();
            cv.clear();
            // Concatenating with "" turns a null argument into the text "null" rather than SQL
            // NULL.
            cv.put("Question", ""+Question);
            cv.put("CorrectAnswer", ""+CorrectAnswer);
            cv.put("WrongAnswer1", ""+WrongAnswer1);
            cv.put("WrongAnswer2", ""+WrongAnswer2);
            cv.put("WrongAnswer3", ""+WrongAnswer3);

            db.insert("FirstAid", null, cv);
        db.close();
    }
    /**
     * Same as insertFirstAidTableData, into the mechanical table.
     */
    public void insertmechanicalTableData( String Question,String CorrectAnswer,String WrongAnswer1, String WrongAnswer2 ,String  WrongAnswer3){
        SQLiteDatabase db = this.getWritableDatabase();
            cv.clear();
            cv.put("Question", ""+Question);
            cv.put("CorrectAnswer", ""+CorrectAnswer);
            cv.put("WrongAnswer1", ""+WrongAnswer1);
            cv.put("WrongAnswer2", ""+WrongAnswer2);
            cv.put("WrongAnswer3", ""+WrongAnswer3);

            db.insert("mechanical", null, cv);
        db.close();
    }
    /**
     * Same as insertFirstAidTableData, into traffic_and_environment_information.
     */
    public void inserttraffic_and_environment_informationTableData( String Question,String CorrectAnswer,String WrongAnswer1, String WrongAnswer2 ,String  WrongAnswer3){
        SQLiteDatabase db = this.getWritableDatabase();
            cv.clear();
            cv.put("Question", ""+Question);
            cv.put("CorrectAnswer", ""+CorrectAnswer);
            cv.put("WrongAnswer1", ""+WrongAnswer1);
            cv.put("WrongAnswer2", ""+WrongAnswer2);
            cv.put("WrongAnswer3", ""+WrongAnswer3);


            db.insert("traffic_and_environment_information", null, cv);
        db.close();
    }

    /**
     * Same as insertFirstAidTableData, into traffic_department.
     */
    public void inserttraffic_departmentTableData( String Question,String CorrectAnswer,String WrongAnswer1, String WrongAnswer2 ,String  WrongAnswer3) {
        SQLiteDatabase db = this.getWritableDatabase();
            cv.clear();
            cv.put("Question", ""+Question);
            cv.put("CorrectAnswer", ""+CorrectAnswer);
            cv.put("WrongAnswer1", ""+WrongAnswer1);
            cv.put("WrongAnswer2", ""+WrongAnswer2);
            cv.put("WrongAnswer3", ""+WrongAnswer3);

            db.insert("traffic_department", null, cv);
        db.close();
    }

    /**
     * Same pattern with ImageName stored as the seventh column.
     */
    public void inserttraffic_department_imageTableData( String Question,String CorrectAnswer,String WrongAnswer1, String WrongAnswer2 ,String  WrongAnswer3,String  ImageName) {
        SQLiteDatabase db = this.getWritableDatabase();
            cv.clear();
            cv.put("Question", ""+Question);
            cv.put("CorrectAnswer", ""+CorrectAnswer);
            cv.put("WrongAnswer1", ""+WrongAnswer1);
            cv.put("WrongAnswer2", ""+WrongAnswer2);
            cv.put("WrongAnswer3", ""+WrongAnswer3);
            cv.put("ImageName", ""+ImageName);


            db.insert("traffic_department_image", null, cv);
        db.close();
    }



    // Copies every table row into the matching static array
    public void FillDataIntoArray(){
        // Column indexes follow the create table order: 0 id (getString returns its text form), 1
        // Question, 2 CorrectAnswer, 3 to 5 the wrong answers.
        SQLiteDatabase idb=  this.getReadableDatabase();

        Cursor c = idb.rawQuery("select * from FirstAid", null);
        // The do-while reads a row before calling moveToNext, so it relies on moveToFirst having
        // found one. On an empty table, getString would throw CursorIndexOutOfBoundsException.
        c.moveToFirst();
        int i=0;
            do {

                FirstAidArr[i][0]=c.getString(0);
                FirstAidArr[i][1]=c.getString(1);
                FirstAidArr[i][2]=c.getString(2);
                FirstAidArr[i][3]=c.getString(3);
                FirstAidArr[i][4]=c.getString(4);
                FirstAidArr[i][5]=c.getString(5);

                // i counts the rows copied; with 176 rows it ends at 176, the array's full length.
                i++;
            } while (c.moveToNext());



        c.close();
        c = idb.rawQuery("select * from mechanical",null);
        c.moveToFirst();
         // Each table restarts i at 0 and reuses the cursor variable after the previous cursor is
         // closed.
         i=0;

            do {
                MechanicalArr[i][0]=c.getString(0);
                MechanicalArr[i][1]=c.getString(1);
                MechanicalArr[i][2]=c.getString(2);
                MechanicalArr[i][3]=c.getString(3);
                MechanicalArr[i][4]=c.getString(4);
                MechanicalArr[i][5]=c.getString(5);

                i++;

            } while (c.moveToNext());

        c.close();
        c = idb.rawQuery("select * from traffic_and_environment_information",null);
        c.moveToFirst();
         i=0;

            do {
                traffic_and_environment_informationArr[i][0]=c.getString(0);
                traffic_and_environment_informationArr[i][1]=c.getString(1);
                traffic_and_environment_informationArr[i][2]=c.getString(2);
                traffic_and_environment_informationArr[i][3]=c.getString(3);
                traffic_and_environment_informationArr[i][4]=c.getString(4);
                traffic_and_environment_informationArr[i][5]=c.getString(5);
                i++;

            } while (c.moveToNext());

        c.close();
        c = idb.rawQuery("select * from traffic_department",null);
        c.moveToFirst();
         i=0;

            do {
                traffic_departmentArr[i][0]=c.getString(0);
                traffic_departmentArr[i][1]=c.getString(1);
                traffic_departmentArr[i][2]=c.getString(2);
                traffic_departmentArr[i][3]=c.getString(3);
                traffic_departmentArr[i][4]=c.getString(4);
                traffic_departmentArr[i][5]=c.getString(5);
                i++;

            } while (c.moveToNext());

        c.close();
        c = idb.rawQuery("select * from traffic_department_image",null);
        c.moveToFirst();
         i=0;

            do {
                traffic_department_imageArr[i][0]=c.getString(0);
                traffic_department_imageArr[i][1]=c.getString(1);
                traffic_department_imageArr[i][2]=c.getString(2);
                traffic_department_imageArr[i][3]=c.getString(3);
                traffic_department_imageArr[i][4]=c.getString(4);
                traffic_department_imageArr[i][5]=c.getString(5);
                // Only this array has index 6, which holds ImageName.
                traffic_department_imageArr[i][6]=c.getString(6);
                i++;

            } while (c.moveToNext());
        c.close();

    }




}
