/*
 * Keeps a game's local data in an SQLite file named tekateki.db, in seven tables: player accounts,
 * per-level history, purchases, and four b-prefixed tables that together hold one saved snapshot
 * of on-screen state keyed by pId. Each public method opens the database, runs one insert, query,
 * update or delete, and closes it again, so calls are independent of each other and need no set
 * order. Writers take Java values or lists and write one row per item. Readers return every row as
 * a HashMap of column name to string, picking columns by their position in the CREATE statements
 * below.
 */
package com.talvilio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class DBSQLite extends SQLiteOpenHelper {
	
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, which drops all
	 * seven tables and recreates them empty.
	 */
	private static final int versiDB = 1;
	private static final String nmDB = "tekateki.db";
		
	/**
	 * The show methods read columns by index, so this column order is a contract: accId is 0, nama
	 * 1, email 2, and so on up to spNum2 at 21. Inserting or reordering a column shifts every
	 * index used below.
	 */
	private static final String createTablePly  = 
				"CREATE TABLE IF NOT EXISTS tAccount(accId INTEGER PRIMARY KEY AUTOINCREMENT, " +
				"nama TEXT, " +
				"email TEXT, " +
				"clev1 NUMBER, " +
				"bahasa NUMBER, " +
				"maxlev1 NUMBER, " +
				"helper NUMBER, " +
				"frozen NUMBER, " +												
				"hati NUMBER, " +											
				"suara NUMBER, " +
				"textk1 TEXT, " +
				"textk2 TEXT, " +
				"textk3 TEXT, " +
				"textk4 TEXT, " +
				"numk1 NUMBER, " + //r number
				"numk2 NUMBER, " +
				"numk3 NUMBER, " + 
				"numk4 NUMBER, " + 
				"spText1 TEXT, " + 
				"spText2 TEXT, " + 
				"spNum1 NUMBER, " + 
				"spNum2 NUMBER)"; 
	
	/**
	 * One row per account and level. Counting from histId at 0, the index reads in showHist expect
	 * accId at 1, lev1 at 2, noAtt at 3 and nilai1 at 4.
	 */
	private static final String createTableHist  = "CREATE TABLE IF NOT EXISTS tHistory" +
				"(histId INTEGER PRIMARY KEY AUTOINCREMENT, " +
				"accId NUMBER, " + 			
				"lev1 NUMBER, " +
				"noAtt NUMBER, " +
				"nilai1 NUMBER, " +
				"nilai2 NUMBER, " +				
				"nilai3 NUMBER, " +															
				"nilai4 NUMBER, " +											
				"BestAtt NUMBER, " +
				"spText1 TEXT, " + 
				"spText2 TEXT, " + 
				"spNum1 NUMBER, " + 
				"spNum2 NUMBER)"; 		
												
	/**
	 * Has no primary key. Rows are told apart by pId plus idsq, the position of the item in the
	 * list passed to addPap.
	 */
	private static final String createTablePap = "CREATE TABLE IF NOT EXISTS bPapan(pId NUMBER, " +
				"idsq NUMBER, " +
				"nilaiF NUMBER, " +
				"idmendatar NUMBER, " +
				"idmendatar1 NUMBER, " +
				"idmendatar2 NUMBER, " +				
				"idmenurun NUMBER, " +															
				"idmenurun1 NUMBER, " +												
				"idmenurun2 NUMBER, " +	
				"tpapan TEXT, " +
				"spxText1 TEXT, " + 
				"spxText2 TEXT, " + 
				"spxNum1 NUMBER, " + 
				"spxNum2 NUMBER)"; 
		
	/**
	 * Filled by addMap, one row per list position, with pId at column 0 and idsq at column 1, the
	 * same way as bPapan.
	 */
	private static final String createTableMap = "CREATE TABLE IF NOT EXISTS bMapping(pId NUMBER, " +
				"idsq NUMBER, " +
				"nilaireal TEXT, " +
				"jumdigit NUMBER, " +
				"mulainya NUMBER, " +
				"tipe NUMBER, " +				
				"status NUMBER, " +
				"spxText1 TEXT, " +
				"spxText2 TEXT, " +
				"spxNum1 NUMBER, " + 
				"spxNum2 NUMBER)"; 	
		
	/**
	 * enablekah holds the enabled flag of each digit view, written from a Java boolean by addNum.
	 */
	private static final String createTableNum = "CREATE TABLE IF NOT EXISTS bNum(pId NUMBER, " +
				"idsq NUMBER, " +
				"strdigit TEXT, " +
				"idtigadigit NUMBER, " +
				"idtigadigit1 NUMBER, " +			
				"enablekah BOOLEAN, " +
				"spxText1 TEXT, " +
				"spxText2 TEXT, " + 
				"spxNum1 NUMBER, " + 
				"spxNum2 NUMBER)"; 	
		
	/**
	 * Holds the single-row settings of the saved snapshot. showUm reads level at column 1 through
	 * durasi at column 12.
	 */
	private static final String createTableUm = "CREATE TABLE IF NOT EXISTS bUm" +
				"(pId NUMBER, " +
				"level NUMBER, " +
				"tinggi NUMBER, " +
				"lebar NUMBER, " +
				"pilih NUMBER, " +				
				"digit NUMBER, " +
				"mulai NUMBER, " +
				"tipe NUMBER, " +
				"jmax NUMBER, " +
				"totalisi NUMBER, " +
				"counter1 NUMBER, " +
				"curlevel NUMBER, " +
				"durasi NUMBER, " +												
				"spxText1 TEXT, " +
				"spxText2 TEXT, " +
				"spxNum1 NUMBER, " +
				"spxNum2 NUMBER)";
						
	/**
	 * status1 is the value the update_purStat methods compare and change. addPur starts it at 0,
	 * addPur1 at 3, and showHistP looks for 2.
	 */
	private static final String createTablePurc  = 
			"CREATE TABLE IF NOT EXISTS tPurchase(purId INTEGER PRIMARY KEY AUTOINCREMENT, " +
			"accId NUMBER, " +
			"orderId TEXT, " +
			"status1 NUMBER, " +
			"status2 NUMBER, " +			
			"sku TEXT, " +
			"spxText1 TEXT, " +
			"spxText2 TEXT, " +
			"spxNum1 NUMBER, " +
			"spxNum2 NUMBER)"; 
	
	/**
	 * These drop statements are used only by onUpgrade. The plain row deletes further down use
	 * DELETE and keep the tables.
	 */
	private static final String hapusDataPly = "DROP TABLE IF EXISTS tAccount";
	private static final String hapusDataHist = "DROP TABLE IF EXISTS tHistory";		
	private static final String hapusDataPurc = "DROP TABLE IF EXISTS tPurchase";
	
	private static final String hapusDataUm = "DROP TABLE IF EXISTS bUm";
	private static final String hapusDataPap = "DROP TABLE IF EXISTS bPapan";
	private static final String hapusDataMap = "DROP TABLE IF EXISTS bMapping";
	private static final String hapusDataNum = "DROP TABLE IF EXISTS bNum";
	
	
	/**
	 * Opening is lazy: the file is created, and onCreate run, only on the first
	 * getWritableDatabase or getReadableDatabase call.
	 */
	public DBSQLite(Context context) {		
		super(context, nmDB, null, versiDB);	
	}
	
		@Override
		public void onCreate(SQLiteDatabase db) {
			// IF NOT EXISTS in every statement means a rerun after onUpgrade, or against a file
			// that already has some of the tables, does not fail.
			db.execSQL(createTablePly);
			db.execSQL(createTableHist);
			db.execSQL(createTablePurc);
				
			db.execSQL(createTableUm);
			db.execSQL(createTablePap);
			db.execSQL(createTableMap);
			db.execSQL(createTableNum);
							
		}
			
		@Override
		public void onUpgrade(SQLiteDatabase db, int i, int i2) {
			// Every table is dropped before onCreate runs, so any version change discards all
			// accounts, history, purchases and saved state instead of migrating them.
			db.execSQL(hapusDataPly);
			db.execSQL(hapusDataHist);
			db.execSQL(hapusDataPurc);
					
			db.execSQL(hapusDataUm);
			db.execSQL(hapusDataPap);
			db.execSQL(hapusDataMap);
			db.execSQL(hapusDataNum);
				
			onCreate(db);
		}
	
		/**
		 * Inserts one account row with fixed starting values and a random player number in numk1.
		 * Nothing checks for an existing account, so calling it twice gives two rows with
		 * different accIds.
		 */
		public void addPlayer(String nama, int bahasa, int bgm,
			String keystore, String email,
			String key3, String wa, int helper, int frozen, int hati,
				int rnumber){
			Integer off=0;
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();	
			final Random rd = new Random();
			Long idplayer;
			// player number: "1" followed by eight random digits
			String tplayer = "1";
			// Appends eight digits from nextInt(10), each 0 to 9. For example, digits
			// 0,4,7,2,9,1,5,3 give "104729153".
			for (int i=0;i<8;i++){
				int digit = rd.nextInt(10);
				if(digit>9){digit = 0;}
				tplayer  = tplayer + digit;							
				Log.d("SQL", tplayer);			
			}					
			// The leading "1" keeps the result nine digits long, from 100000000 to 199999999, and
			// well inside the range of a Long.
			idplayer = Long.parseLong(tplayer);
			values.put("nama", nama);	
			values.put("email", "");
			// A new account starts at clev1 1 and maxlev1 0, with helper, frozen and hati each set
			// to 3.
			values.put("clev1", 1);
			values.put("bahasa", bahasa);
			values.put("maxlev1", off);
			values.put("helper", 3);
			values.put("frozen", 3);
			values.put("hati", 3);							
			values.put("suara", bgm);
			values.put("textk1", "MIIBIjAN");	
			values.put("textk2", "HwIDAQAB");
			values.put("textk3", key3);
			values.put("textk4", wa);
				
			// A Long is put so the nine-digit number is stored as an integer. showPlayer and
			// showPlayer1 later return it as a string.
			values.put("numk1", idplayer);
			values.put("numk2", off);
			values.put("numk3", off);
			values.put("numk4", off);
			values.put("spText1", "");
			values.put("spText2", "");
			values.put("spNum1", off);
			values.put("spNum2", off);
			db.insert("tAccount", null, values);
			db.close();
		} 
		
		/**
		 * Records a purchase with status1 0. update_purStat can later move it on only when the old
		 * status given matches.
		 */
		public void addPur(int accId, String ordId, String skuId){	
			Integer nol=0;
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();			
			values.put("accId", accId);
			values.put("orderId", ordId);	
			values.put("status1", nol);
			values.put("status2", nol);
							
			values.put("sku", skuId);
			values.put("spxText1", "");
			values.put("spxText2", "");
			values.put("spxNum1", nol);
			values.put("spxNum2", nol);
			db.insert("tPurchase", null, values);
			db.close();
		} 
		
		/**
		 * Same as addPur except that status1 starts at 3, so the row is never counted by
		 * showHistP, which looks only for status1 2.
		 */
		public void addPur1(int accId, String ordId, String skuId){	
			Integer nol=0;				
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();			
			values.put("accId", accId);
			values.put("orderId", ordId);	
			values.put("status1", 3);
			values.put("status2", nol);						
			values.put("sku", skuId);
			values.put("spxText1", "");
			values.put("spxText2", "");
			values.put("spxNum1", nol);
			values.put("spxNum2", nol);
			db.insert("tPurchase", null, values);
			db.close();
		} 
		

		/**
		 * Inserts a history row with BestAtt equal to noAtt. update_skor may later replace both
		 * the scores and BestAtt.
		 */
		public void addHist(int accId, int lev1, int noAtt, int hkl1,
			int hkl2, int hkl3, int hkl4){	
			Integer nol=0;			
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();		
			values.put("accId", accId);	
			values.put("lev1", lev1);
			values.put("noAtt", noAtt);		
			values.put("nilai1", hkl1);
			values.put("nilai2", hkl2);
			values.put("nilai3", hkl3);
			values.put("nilai4", hkl4);
			values.put("BestAtt", noAtt);	
			
			values.put("spText1", "");
			values.put("spText2", "");
			values.put("spNum1", nol);
			values.put("spNum2", nol);		
			db.insert("tHistory", null, values);
			db.close();
		} 
		
		/**
		 * Writes the single settings row of the snapshot. Earlier rows are not removed here, so
		 * callers clear bUm first (hapus_um or hapus_backup) to keep one row.
		 */
		public void addUm(int pId, 
			int  level ,
			int  tinggi,
			int  lebar ,
			int  pilih,
			int digit,
			int mulai ,			
			int tipe,
			int jmax,
			int totalisi,			
			int counter1,
			int curlevel,
			long durasi){			
		
			Integer off = 0;
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("pId", pId);
			values.put("level", level);	
			values.put("tinggi", tinggi);
			values.put("lebar", lebar);
			values.put("pilih", pilih);
			values.put("digit", digit);
			values.put("mulai", mulai);
			values.put("tipe", tipe);	
			values.put("jmax", jmax);
			values.put("totalisi", totalisi);
			values.put("counter1", counter1);	
			values.put("curlevel", curlevel);	
			values.put("durasi", durasi);	
			
			values.put("spxText1", "");
			values.put("spxText2", "");			
			values.put("spxNum1", off);
			values.put("spxNum2", off);						
			db.insert("bUm", null, values);
			db.close();
		} 		
		

		/**
		 * Writes one bPapan row per position, all under the same pId. The loop length comes from
		 * idmendatar, so every other list, tpapan included, must be at least as long, or get(i)
		 * throws IndexOutOfBoundsException partway through and the rows already inserted remain.
		 */
		public void addPap(int pId, ArrayList<Integer> nilaiF,
				ArrayList<Integer> idmendatar, ArrayList<Integer> idmendatar1,
				ArrayList<Integer> idmendatar2, ArrayList<Integer> idmenurun,
				ArrayList<Integer> idmenurun1, ArrayList<Integer> idmenurun2,
				ArrayList<TextView> tpapan){			
			SQLiteDatabase db = this.getWritableDatabase();
			// With an empty idmendatar the method inserts nothing but still opens and closes the
			// database.
			if( idmendatar.size() > 0){				
				for (int i=0;i < idmendatar.size();i++){
					ContentValues values = new ContentValues();
					values.put("pId", pId);
					// idsq is the list index, so reading the rows back in idsq order restores the
					// original list order.
					values.put("idsq", i);				
					values.put("nilaiF", nilaiF.get(i));
					values.put("idmendatar", idmendatar.get(i));
					values.put("idmendatar1", idmendatar1.get(i));	
					values.put("idmendatar2", idmendatar2.get(i));
					values.put("idmenurun", idmenurun.get(i));			
					values.put("idmenurun1", idmenurun1.get(i));	
					values.put("idmenurun2", idmenurun2.get(i));
					// Only the view's current text is stored, as a string. The TextView itself is
					// not kept.
					values.put("tpapan", tpapan.get(i).getText().toString());					
					values.put("spxText1","");
					values.put("spxText2","");
					values.put("spxNum1", 0);
					values.put("spxNum2", 0);				
					db.insert("bPapan", null, values);
				}							
			}		
			db.close();
		} 
		
		
		/**
		 * Writes one bMapping row per entry of nilaireal. jumdigit, mulainya, tipe and status must
		 * be at least that long.
		 */
		public void addMap(int pId, ArrayList<String> nilaireal,
			ArrayList<Integer> jumdigit,  ArrayList<Integer> mulainya,			
			ArrayList<Integer> tipe,  ArrayList<Integer> status){	
			SQLiteDatabase db = this.getWritableDatabase();
			if( nilaireal.size() > 0){			
				for (int i=0;i<nilaireal.size();i++){						
					ContentValues values = new ContentValues();
					values.put("pId", pId);
					values.put("idsq", i);				
					values.put("nilaireal", nilaireal.get(i));
					values.put("jumdigit", jumdigit.get(i));
					values.put("mulainya", mulainya.get(i));	
					values.put("tipe", tipe.get(i));
					values.put("status", status.get(i));				
					values.put("spxText1","");
					values.put("spxText2","");
					values.put("spxNum1", 0);
					values.put("spxNum2", 0);				
					db.insert("bMapping", null, values);
				}
			}		
			db.close();
		} 
		

		/**
		 * Writes one bNum row per entry of dgs. tdigit, ntigas and nntigas must have at least as
		 * many items.
		 */
		public void addNum(int pId, ArrayList<TextView> tdigit, 
			ArrayList<String> dgs,ArrayList<Integer> ntigas,ArrayList<Integer> nntigas
			){	
			SQLiteDatabase db = this.getWritableDatabase();
			if( dgs.size() > 0){			
				for (int i=0;i<dgs.size();i++){						
					ContentValues values = new ContentValues();
					values.put("pId", pId);
					values.put("idsq", i);				
					values.put("strdigit", dgs.get(i));
					values.put("idtigadigit", ntigas.get(i));	
					values.put("idtigadigit1", nntigas.get(i));							
					// The Boolean from isEnabled is bound as 1 or 0, so showNum later returns "1"
					// or "0" for it.
					values.put("enablekah", tdigit.get(i).isEnabled());		
					values.put("spxText1","");
					values.put("spxText2","");
					values.put("spxNum1", 0);
					values.put("spxNum2", 0);				
					db.insert("bNum", null, values);						
				}
			}
			db.close();
		} 
		
		
		/**
		 * Returns every bUm row, with column 0 (pId) left out and each value read as a string. The
		 * list is empty when the table is empty.
		 */
		public ArrayList<HashMap<String, String>> showUm(){
			ArrayList<HashMap<String, String>> menuUmum = new ArrayList<HashMap<String, String>>();
			SQLiteDatabase db = this.getWritableDatabase();
			String selectQuery = "SELECT * FROM bUm";
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				do {
					HashMap<String, String> menuung = new HashMap<String, String>();
				
					menuung.put("level", cursor.getString(1));
					menuung.put("tinggi", cursor.getString(2));	
					menuung.put("lebar", cursor.getString(3));		
					menuung.put("pilih", cursor.getString(4));			
				
					menuung.put("digit", cursor.getString(5));		
					menuung.put("mulai", cursor.getString(6));	
					menuung.put("tipe", cursor.getString(7));
					menuung.put("jmax", cursor.getString(8));		
					menuung.put("totalisi", cursor.getString(9));					
					menuung.put("counter1", cursor.getString(10));	
				
					menuung.put("curlevel", cursor.getString(11));
					menuung.put("durasi", cursor.getString(12));								
									
					menuUmum.add(menuung);			
				} while (cursor.moveToNext());
			}
			db.close();
			return menuUmum;		
		}
	
		/**
		 * Returns every bPapan row in table order, leaving out pId at index 0 and the four spx
		 * columns after tpapan.
		 */
		public ArrayList<HashMap<String, String>> showPap(){
			ArrayList<HashMap<String, String>> menuPapan = new ArrayList<HashMap<String, String>>();
			SQLiteDatabase db = this.getWritableDatabase();
			String selectQuery = "SELECT * FROM bPapan";
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				do {
					HashMap<String, String> menupap = new HashMap<String, String>();
					
					menupap.put("idsq", cursor.getString(1));
					menupap.put("nilaiF", cursor.getString(2));	
					menupap.put("idmendatar", cursor.getString(3));		
					menupap.put("idmendatar1", cursor.getString(4));				
					menupap.put("idmendatar2", cursor.getString(5));		
					menupap.put("idmenurun", cursor.getString(6));	
					menupap.put("idmenurun1", cursor.getString(7));
					menupap.put("idmenurun2", cursor.getString(8));		
					menupap.put("tpapan", cursor.getString(9));						
														
					menuPapan.add(menupap);			
				} while (cursor.moveToNext());
			}
			db.close();
			return menuPapan;		
		}
		
		/**
		 * Returns idsq through status of every bMapping row as strings, leaving out pId.
		 */
		public ArrayList<HashMap<String, String>> showMap(){
			ArrayList<HashMap<String, String>> menuMap = new ArrayList<HashMap<String, String>>();
			SQLiteDatabase db = this.getWritableDatabase();
			String selectQuery = "SELECT * FROM bMapping";
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				do {
					HashMap<String, String> menumaps = new HashMap<String, String>();				
									
					menumaps.put("idsq", cursor.getString(1));
					menumaps.put("nilaireal", cursor.getString(2));	
					menumaps.put("jumdigit", cursor.getString(3));		
					menumaps.put("mulainya", cursor.getString(4));				
					menumaps.put("tipe", cursor.getString(5));		
					menumaps.put("status", cursor.getString(6));						
									
													
					menuMap.add(menumaps);			
				} while (cursor.moveToNext());
			}
			db.close();
			return menuMap;		
		}
		
		/**
		 * Returns each bNum row's idsq, digit text, the two idtigadigit values and the enabled
		 * flag ("1" or "0") as strings.
		 */
		public ArrayList<HashMap<String, String>> showNum(){
			ArrayList<HashMap<String, String>> menuNum = new ArrayList<HashMap<String, String>>();
			SQLiteDatabase db = this.getWritableDatabase();
			String selectQuery = "SELECT * FROM bNum";
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				do {
					HashMap<String, String> menumun = new HashMap<String, String>();
				
					menumun.put("idsq", cursor.getString(1));
					menumun.put("strdigit", cursor.getString(2));	
					menumun.put("idtigadigit", cursor.getString(3));		
					menumun.put("idtigadigit1", cursor.getString(4));						
					menumun.put("enablekah", cursor.getString(5));					
												
										
					menuNum.add(menumun);			
				} while (cursor.moveToNext());
			}
			db.close();
			return menuNum;		
		}
		
		
		/**
		 * Returns accId and the textk1 to textk4 and numk1 to numk4 columns (indexes 10 to 17) of
		 * every account.
		 */
		public ArrayList<HashMap<String, String>> showPlayer1(){
			ArrayList<HashMap<String, String>> menuAcc = new ArrayList<HashMap<String, String>>();
			SQLiteDatabase db = this.getWritableDatabase();
			
			String selectQuery = "SELECT * FROM tAccount";
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				do {
					HashMap<String, String> menuA = new HashMap<String, String>();
					menuA.put("accId", cursor.getString(0));															
					menuA.put("textk1", cursor.getString(10));
					menuA.put("textk2", cursor.getString(11));
					menuA.put("textk3", cursor.getString(12));
					menuA.put("textk4", cursor.getString(13));
					
					menuA.put("numk1", cursor.getString(14));
					menuA.put("numk2", cursor.getString(15));
					menuA.put("numk3", cursor.getString(16));
					menuA.put("numk4", cursor.getString(17));
					
					menuAcc.add(menuA);			
				} while (cursor.moveToNext());
			}
			db.close();
			return menuAcc;		
		}
		
		/**
		 * Returns the profile and game-state columns of every account. Index 2 (email) is skipped
		 * and numk1 is taken from index 14.
		 */
		public ArrayList<HashMap<String, String>> showPlayer(){
			ArrayList<HashMap<String, String>> menuAcc = new ArrayList<HashMap<String, String>>();
			SQLiteDatabase db = this.getWritableDatabase();
			String selectQuery = "SELECT * FROM tAccount";
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				do {
					HashMap<String, String> menuA = new HashMap<String, String>();
					menuA.put("accId", cursor.getString(0));	
					menuA.put("nama", cursor.getString(1));							
					menuA.put("clev1", cursor.getString(3));		
					menuA.put("bahasa", cursor.getString(4));
					menuA.put("maxlev1", cursor.getString(5));
					menuA.put("helper", cursor.getString(6));
					menuA.put("frozen", cursor.getString(7));		
					menuA.put("hati", cursor.getString(8));
					menuA.put("suara", cursor.getString(9));				
					menuA.put("numk1", cursor.getString(14));
					menuAcc.add(menuA);			
				} while (cursor.moveToNext());
			}
			db.close();
			return menuAcc;		
		}
		
		/**
		 * Returns only history rows with nilai1 above 0, ordered by lev1, so levels whose score is
		 * still 0 are left out.
		 */
		public ArrayList<HashMap<String, String>> showHist(){
			ArrayList<HashMap<String, String>> menuHist = new ArrayList<HashMap<String, String>>();
			SQLiteDatabase db = this.getWritableDatabase();
			String selectQuery = "SELECT * FROM tHistory WHERE nilai1 > 0 ORDER BY lev1";
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				do {
					HashMap<String, String> menuM = new HashMap<String, String>();					
					// accId is index 1 and nilai1 is index 4, because histId sits at index 0.
					menuM.put("accId", cursor.getString(1));	
					menuM.put("lev1", cursor.getString(2));							
					menuM.put("nilai1", cursor.getString(4));						
					menuHist.add(menuM);			
				} while (cursor.moveToNext());
			}
			db.close();
			return menuHist;		
		}
		
		
		/**
		 * Returns the sku of a purchase whose status1 is 2, or an empty string when there is none.
		 * A count query runs first, and the sku query runs only when that count is positive.
		 */
		public String showHistP(){
			SQLiteDatabase db = this.getWritableDatabase();
			int jRow = 0;
			String skuId = "";
			String selectQuery = "SELECT count(*) FROM tPurchase WHERE status1 = 2" ; 
				Cursor cs = db.rawQuery(selectQuery, null);
			if (cs.moveToFirst()) {
				// count(*) always gives one row, so moveToFirst succeeds even for an empty table,
				// and jRow is then 0.
				jRow = (int) Integer.parseInt(cs.getString(0));
				if( jRow > 0){
					selectQuery = "SELECT sku FROM tPurchase" +
			                      " WHERE status1 = 2" ;				
					cs.close();
					cs = db.rawQuery(selectQuery, null);
					if (cs.moveToFirst()) {
						// Only the first matching row is read. With two rows at status1 2, the
						// second sku is not returned.
						skuId = cs.getString(0);			
					}
				}		
			}
			Log.d("SQL", "jRow " + jRow + " sku " + skuId);
			cs.close();
			db.close();
			return skuId;		
		}
		
		
		/**
		 * Counts history rows whose nilai4 lies strictly between 0 and totLev. For example, with
		 * totLev 3 and nilai4 values 0, 1, 2, 3 and 5, only the rows holding 1 and 2 are counted,
		 * giving 2.
		 */
		public int getHistRed(int totLev){		
			ArrayList<Integer> histHsl = new ArrayList<Integer>();
			SQLiteDatabase db = this.getWritableDatabase();
			int jRow = 0;
			String selectQuery = "SELECT count(*) FROM tHistory " +
                      			"WHERE nilai4 < " + totLev + " and nilai4 > 0";
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				jRow = Integer.parseInt(cursor.getString(0));			
			}
			db.close();
			return jRow;		
		}
		
			
		/**
		 * Sets clev1 for one account and returns the number of rows changed: 1 when accId exists,
		 * 0 when it does not.
		 */
		public int update_level(int accId, int levGin){
			 SQLiteDatabase db = this.getWritableDatabase();
			 ContentValues values = new ContentValues();			 
			 values.put("clev1", levGin);
			 int rec = db.update("tAccount", values, "accId" + "=" + accId, null);
			 db.close();
			 return rec;
		 }
		
		/**
		 * Moves one order from oldXStat to status. The update matches orderId and the current
		 * status1 together, so a 0 return means either the order is unknown or it was not in
		 * oldXStat.
		 */
		public int update_purStat(String ordId, int status, int oldXStat){
			int rec ;
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();			 
			values.put("status1", status);
			// orderId is bound through the ? argument, while oldXStat, an int, is joined straight
			// into the WHERE text.
			rec = db.update("tPurchase", values, "orderId=?" +
					" and status1=" + oldXStat, new String[]{String.valueOf(ordId)});
			db.close();
			return rec;
		}
		
		/**
		 * Moves every purchase at status1 oldXStat to status, whatever its order. The return value
		 * is how many rows moved.
		 */
		public int update_purStat1(int status, int oldXStat){
			int rec ;
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();			 
			values.put("status1", status);
			rec = db.update("tPurchase", values, "status1=" + oldXStat, null);			
			db.close();
			return rec;
		}
		
		/**
		 * Writes maxlev1 as given. Nothing compares it with the stored value, so a smaller number
		 * replaces a larger one.
		 */
		public int update_maxLev(int accId, int maxLev){
			 SQLiteDatabase db = this.getWritableDatabase();
			 ContentValues values = new ContentValues();			 
			 values.put("maxlev1", maxLev);
			 int rec = db.update("tAccount", values, "accId" + "=" + accId, null);
			 db.close();
			 return rec;
		 }
		
		/**
		 * Updates name and bahasa together in one statement. The return value is the number of
		 * rows changed.
		 */
		public int update_player(int accId, String nama, int bhs){
			 SQLiteDatabase db = this.getWritableDatabase();
			 int rec ;
			 ContentValues values = new ContentValues();			 
			 values.put("nama", nama);
			 values.put("bahasa", bhs);			
			 rec = db.update("tAccount", values, "accId" + "=" + accId, null);
			 db.close();
			 return rec;
		}
		
		/**
		 * Changes only the suara column of the given account and returns the count of rows
		 * changed.
		 */
		public int update_suara(int accId, int suara){
			 SQLiteDatabase db = this.getWritableDatabase();
			 int rec ;
			 ContentValues values = new ContentValues();			 
			 values.put("suara", suara);					
			 rec = db.update("tAccount", values, "accId" + "=" + accId, null);
			 db.close();
			 return rec;
		 }
		
		/**
		 * Writes all three counters in one update, so a caller changing one must pass the current
		 * values of the other two.
		 */
		public int update_helper(int accId, int hel, int beku, int hidup){
 			 int rec ;
 			 SQLiteDatabase db = this.getWritableDatabase();
 			 ContentValues values = new ContentValues();       				 
 			 values.put("helper", hel);
 			 values.put("frozen", beku);
 			 values.put("hati", hidup);						
 			 rec = db.update("tAccount", values, "accId" + "=" + accId, null);
 			 db.close();
 			 return rec;
		}		
		
		/**
		 * Replaces the scores and BestAtt of history rows for level lev, matched by lev1 alone.
		 */
		public int update_skor(int lev, int hkl1, int hkl2,int hkl3, int hkl4, 
			int noAtt){
				int rec ;			
				SQLiteDatabase db = this.getWritableDatabase();
				ContentValues values = new ContentValues();			 
				values.put("nilai1", hkl1);
				values.put("nilai2", hkl2);
				values.put("nilai3", hkl3);
				values.put("nilai4", hkl4);
				values.put("BestAtt", noAtt);			
				// The condition nilai1 > hkl1 means a row changes only when its stored nilai1 is
				// higher than the new one. For example, with stored 40, hkl1 30 updates the row
				// and hkl1 50 leaves it alone.
				rec = db.update("tHistory", values, "lev1" + "=" + lev + " and nilai1>" + hkl1 , null);
				db.close();
				return rec;
		}
		
		/**
		 * Reads the current noAtt for this account and level, adds one, writes it back and returns
		 * the new count. A stored 2 becomes 3, and 3 is returned.
		 */
		public int update_attemp(int accId, int noLev){
			SQLiteDatabase db0 = this.getReadableDatabase();
			final HashMap<String, String> playerM = new HashMap<String, String>();			
			String selectQuery = "SELECT noAtt FROM tHistory "
					+ "WHERE accId=" + accId +
					" and lev1=" + noLev;					
			Cursor cursor = db0.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				do {						
					// If several rows match, each one overwrites the same key, so the last row
					// read supplies the count.
					playerM.put("noAtt", cursor.getString(0));														
				} while (cursor.moveToNext());
			}			
			cursor.close();
			int nilAttemp=0;
			// With no matching row the count starts at 0, so 1 is returned. The update below then
			// changes nothing, because no row exists to update.
			if(playerM.size() > 0){	
				nilAttemp = Integer.parseInt(playerM.get("noAtt"));				
			}
			// The read and the write happen on separate handles with no transaction around them,
			// so the increment is one read followed by one write.
			nilAttemp +=1;
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();			
			values.put("noAtt", nilAttemp);									
			// The same accId and lev1 condition as the read, so every matching row gets the new
			// count.
			db.update("tHistory", values, "accId" + "=" + accId +
				" and lev1=" + noLev, null);
			db.close();
			return nilAttemp;
		}
		
		/**
		 * Deletes one account row. History and purchase rows with the same accId are left in
		 * place.
		 */
		public void hapus_biodata(int accId){	
			final SQLiteDatabase db = this.getWritableDatabase();
			final String SQL = "DELETE" + " FROM " + " tAccount WHERE accId='" + accId + "'";
			db.execSQL(SQL);			
			db.close();
		}
		
		
		/**
		 * Empties bUm so that the next addUm leaves exactly one settings row.
		 */
		public void hapus_um(){	
			final SQLiteDatabase db = this.getWritableDatabase();
			final String SQL = "DELETE" + " FROM " + " bUm"  ;
			db.execSQL(SQL);			
			db.close();
		}
		
		/**
		 * Empties bPapan for every pId.
		 */
		public void hapus_pap(){	
			final SQLiteDatabase db = this.getWritableDatabase();
			final String SQL = "DELETE" + " FROM " + " bPapan" ;
			db.execSQL(SQL);			
			db.close();
		}
		
		/**
		 * Empties bMapping for every pId.
		 */
		public void hapus_map(){	
			final SQLiteDatabase db = this.getWritableDatabase();
			final String SQL = "DELETE" + " FROM " + " bMapping" ;
			db.execSQL(SQL);			
			db.close();
		}
		
		/**
		 * Empties bNum for every pId.
		 */
		public void hapus_num(){	
			final SQLiteDatabase db = this.getWritableDatabase();
			final String SQL = "DELETE" + " FROM " + " bNum" ;
			db.execSQL(SQL);			
			db.close();
		}
		
		/**
		 * Clears all four snapshot tables in turn. Each DELETE runs as its own statement, so a
		 * failure partway leaves the earlier tables already empty.
		 */
		public void hapus_backup(){	
			final SQLiteDatabase db = this.getWritableDatabase();			
			final String SQLUm = "DELETE" + " FROM bUm" ;								
			final String SQLPap = "DELETE" + " FROM bPapan" ;							
			final String SQLMap = "DELETE" + " FROM bMapping" ;							
			final String SQLNum = "DELETE" + " FROM bNum" ;				
			db.execSQL(SQLUm);
			db.execSQL(SQLPap);
			db.execSQL(SQLMap);
			db.execSQL(SQLNum);				
			db.close();
		}
		
		
		/**
		 * Runs the same four deletes as hapus_backup, but any exception is caught and only logged,
		 * so the caller never sees a failure. If the exception happens after opening, the close
		 * call is skipped.
		 */
		public void update_menang(){			
			try{		
				final SQLiteDatabase db = this.getWritableDatabase();
				final String SQLUm = "DELETE" + " FROM bUm" ;								
				final String SQLPap = "DELETE" + " FROM bPapan" ;							
				final String SQLMap = "DELETE" + " FROM bMapping" ;							
				final String SQLNum = "DELETE" + " FROM bNum" ;				
				db.execSQL(SQLUm);
				db.execSQL(SQLPap);
				db.execSQL(SQLMap);
				db.execSQL(SQLNum);				
				db.close();
			}catch(Exception ex){
				final String errMsg = "gagal update database";
				Log.d("DB", errMsg);	
		   }	
		}	
		
		/**
		 * Returns accId, nama and email for the given id, or an empty map when no account has it.
		 */
		public HashMap<String, String> tampil_biodata_berdasarkan_id(int id){
			SQLiteDatabase db = this.getReadableDatabase();
			String SQL = "SELECT * FROM tAccount WHERE accId=" + id;
			HashMap<String, String> map = new HashMap<String, String>();;
			Cursor c = db.rawQuery(SQL, null);
			// accId is the primary key, so the loop runs at most once.
			if (c.moveToFirst()){
					do {
							map.put("accId", c.getString(0));
							map.put("nama", c.getString(1));				
							map.put("email", c.getString(2));					
					}while(c.moveToNext());
			}	
			db.close();
			return map;
	 }
}
