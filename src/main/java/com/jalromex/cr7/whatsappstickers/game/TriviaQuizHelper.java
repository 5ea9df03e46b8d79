/*
 * Keeps a fixed set of 21 multiple-choice questions about a footballer in a local SQLite table and
 * reads them back as TriviaQuestion objects. allQuestion builds the list in code and writes it in
 * one transaction. getAllOfTheQuestions returns every stored row. Nothing checks for existing
 * rows, so each call to allQuestion appends another full copy. Raising the schema version wipes
 * the table until allQuestion runs again.
 */
package com.jalromex.cr7.whatsappstickers.game;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

class TriviaQuizHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "TQuiz.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, which drops
     * every stored question.
     */
    private static final int DB_VERSION = 3;
    private Context context;

    private static final String TABLE_NAME = "TQ";
    /**
     * AUTOINCREMENT makes SQLite assign ids from 1 upward and never reuse the id of a deleted row.
     */
    private static final String UID = "_UID";
    private static final String QUESTION = "QUESTION";
    private static final String OPTA = "OPTA";
    private static final String OPTB = "OPTB";
    private static final String OPTC = "OPTC";
    private static final String OPTD = "OPTD";
    /**
     * Holds the full text of the correct option rather than a letter. For example, the first
     * question stores "CR 7", the same text as its OPTA.
     */
    private static final String ANSWER = "ANSWER";

    /**
     * SQLite does not enforce the VARCHAR(255) length; it only gives the columns text affinity.
     */
    private static final String CREATE_TABLE =
            "CREATE TABLE " + TABLE_NAME + " ( "
                    + UID + " INTEGER PRIMARY KEY AUTOINCREMENT , "
                    + QUESTION + " VARCHAR(255), "
                    + OPTA + " VARCHAR(255), "
                    + OPTB + " VARCHAR(255), "
                    + OPTC + " VARCHAR(255), "
                    + OPTD + " VARCHAR(255), "
                    + ANSWER + " VARCHAR(255));";

    private static final String DROP_TABLE =
            "DROP TABLE IF EXISTS " + TABLE_NAME;

    TriviaQuizHelper(Context context){
        super(context,DB_NAME,null,DB_VERSION);
        this.context = context;
    }

    /**
     * Called only when the database file does not exist yet, so the table starts empty and
     * questions arrive only through allQuestion.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    /**
     * Replaces the table instead of migrating it; moving from version 2 to 3 leaves zero rows
     * until the questions are inserted again.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(DROP_TABLE);
        onCreate(db);
    }

    /**
     * Builds 21 questions in the order question, options A to D, answer, and hands them to
     * addAllQuestions. In each one the answer string matches one of its four options exactly.
     */
    void allQuestion(){
        ArrayList<TriviaQuestion> allQuestion = new ArrayList<>();

        TriviaQuestion question = new TriviaQuestion(" What is the name of fashion boutique owned by Ronaldo?","CR 7","MR 7","AP 9","WT 12","CR 7");
        allQuestion.add(question);

        question = new TriviaQuestion("What is the height of Ronaldo?","1.67 meters","1.76 meters","1.87 meters","1.98 meters","1.87 meters");
        allQuestion.add(question);

        question = new TriviaQuestion("What squad number did young Ronaldo wear at Sporting CP?","24","28","32","7","28");
        allQuestion.add(question);

        question = new TriviaQuestion("Which famous figure is he said to be named after?","Ronnie Van Zant","Christian Dior","Ronaldinho","Ronald Reagan","Ronald Reagan");
        allQuestion.add(question);

        question = new TriviaQuestion("Against which team did Ronaldo score his first ever goal for Manchester United?","Portsmouth","Chelsea","Arsenal","Bolton Wanderers","Portsmouth");
        allQuestion.add(question);

        question = new TriviaQuestion("Ronaldo scored his first senior international goal in the opening game of Euro 2004, but who were Portugal playing?","Russia","Germany","Spain","Greece","Greece");
        allQuestion.add(question);

        question = new TriviaQuestion("From which Madeiran club did Ronaldo join the Sporting youth academy at the age of 12?","CD Nacional","CS Maritimo","CF Uniao","Manchester United","CD Nacional");
        allQuestion.add(question);

        question = new TriviaQuestion("How much did Manchester United pay to sign an 18-year-old Ronaldo in the summer of 2003?","9.94m Euros","12.24m Euros","15.54m Euros","60m Euros","12.24m Euros");
        allQuestion.add(question);

        question = new TriviaQuestion("In what year was Ronaldo's son, nicknamed Cristianinho, born?","2008","2010","2012","2013","2010");
        allQuestion.add(question);

        question = new TriviaQuestion("What squad number was Ronaldo assigned for his debut season at Real Madrid in 2009/10?","10","7","28","9","9");
        allQuestion.add(question);

        question = new TriviaQuestion("When did Ronaldo win the Ballon d'Or for the first time?","2010","2007","2008","2009","2008");
        allQuestion.add(question);

        question = new TriviaQuestion("In the 2006 FIFA World Cup qualification in the European zone how many goals did he score?","6","7","5","8","7");
        allQuestion.add(question);

        question = new TriviaQuestion("Whose goalscoring record did Ronaldo break at Real Madrid in 2015?","Alfredo Di Stefano","Raul","Ronaldo","Puskas","Raul");
        allQuestion.add(question);

        question = new TriviaQuestion("Which player's tackle forced Ronaldo off on a stretcher in the Euro 2016 final?","Paul Pogba","Olivier Giroud","Dimitri Payet","Patrice Evra","Dimitri Payet");
        allQuestion.add(question);

        question = new TriviaQuestion("Where was Ronaldo born, on 5 February 1985?","Lisbon","Madeira","Porto","Madrid","Madeira");
        allQuestion.add(question);

        question = new TriviaQuestion("Ronaldo made his debut for Manchester United in a 4-0 win against which club?","Portsmouth","Chelsea","Arsenal","Bolton Wanderers","Bolton Wanderers");
        allQuestion.add(question);

        question = new TriviaQuestion("How did Ronaldo score his first Manchester United goal?","Penalty","Header","Volley","Freekick","Freekick");
        allQuestion.add(question);

        question = new TriviaQuestion("In 2006, Ronaldo scored his 50th goal against which club which was decisive for Manchester United to win the Premiership crown?","Manchester City","Arsenal","Liverpool","Chelsea","Manchester City");
        allQuestion.add(question);

        question = new TriviaQuestion("How many times Ronaldo has won the Champions League?","5","4","6","2","5");
        allQuestion.add(question);

        question = new TriviaQuestion("How many years did Ronaldo play for Andorinha?","5","4","1","2","2");
        allQuestion.add(question);

        question = new TriviaQuestion("What was the job of Ronaldo's father when he was born?","Engineer","Municipal Gardener","Cook","Farmer","Municipal Gardener");
        allQuestion.add(question);

        addAllQuestions(allQuestion);
    }


    /**
     * All inserts share one transaction, so they commit together. If anything throws before
     * setTransactionSuccessful, endTransaction rolls back every row. db.insert reports a failed
     * row by returning -1 instead of throwing, so such a row is skipped without a rollback.
     */
    private void addAllQuestions(ArrayList<TriviaQuestion> allQuestion) {

        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            // One ContentValues is reused for every row; each pass overwrites the same six keys,
            // so no value leaks from one question into the next.
            ContentValues cv = new ContentValues();
            for (TriviaQuestion tq : allQuestion) {
                cv.put(QUESTION, tq.getQuestion());
                cv.put(OPTA, tq.getOptA());
                cv.put(OPTB, tq.getOptB());
                cv.put(OPTC, tq.getOptC());
                cv.put(OPTD, tq.getOptD());
                cv.put(ANSWER, tq.getAnswer());

                db.insert(TABLE_NAME, null, cv);
            }

            db.setTransactionSuccessful();
        }
        finally {
            db.endTransaction();
            // Closes the connection after the batch; the next getWritableDatabase call reopens it.
            db.close();
        }
    }

    /**
     * Reads every row into a new list; an empty table gives an empty list.
     */
    List<TriviaQuestion> getAllOfTheQuestions(){
        List<TriviaQuestion> questionList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();
        // The projection order sets the indices 0 to 6 read below, so changing this array means
        // changing every getInt and getString index to match.
        Cursor cursor = db.query(TABLE_NAME, new String[]{UID,QUESTION,OPTA,OPTB,OPTC,OPTD,ANSWER},null,null,null,null,null);

        // The cursor starts before the first row, so moveToNext visits each row once and stops
        // with false after the last.
        while (cursor.moveToNext() ){
            TriviaQuestion tq = new TriviaQuestion();
            tq.setId(cursor.getInt(0));
            tq.setQuestion(cursor.getString(1));
            tq.setOptA(cursor.getString(2));
            tq.setOptB(cursor.getString(3));
            tq.setOptC(cursor.getString(4));
            tq.setOptD(cursor.getString(5));
            tq.setAnswer(cursor.getString(6));
            questionList.add(tq);
        }
        // Marks the read transaction successful and ends it before closing the cursor and then the
        // database.
        db.setTransactionSuccessful();
        db.endTransaction();
        cursor.close();
        db.close();
        return questionList;
    }


}
