package com.ixdatix.HNScommunicator.sudiary.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ixdatix.HNScommunicator.sudiary.bean.Affiliated;
import com.ixdatix.HNScommunicator.sudiary.bean.AffiliatedDetail;
import com.ixdatix.HNScommunicator.sudiary.bean.GovernmentDetail;
import com.ixdatix.HNScommunicator.sudiary.bean.PG;
import com.ixdatix.HNScommunicator.sudiary.bean.PGDetail;
import com.ixdatix.HNScommunicator.sudiary.bean.PressMedia;
import com.ixdatix.HNScommunicator.sudiary.bean.SelfFinance;
import com.ixdatix.HNScommunicator.sudiary.bean.SelfFinanceDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Each public method opens the database itself and closes it before returning on the normal path,
 * so callers never hold a connection. Master tables keep an ID and NAME per row. Each detail table
 * ties its rows to a master entry through a parent-id column: GOVERMENTP_ID, AFFILATEDP_ID,
 * SELFFINANCEP_ID or PGP_ID.
 */
public class DBConnector extends SQLiteOpenHelper{
    public void deleteGovermentDeatildata(String MasterId)
	{
		SQLiteDatabase db=this.getWritableDatabase();
			
		// The id is bound, not spliced into the SQL. A null MasterId binds NULL, and "= NULL" is
		// never true in SQL, so nothing is deleted.
		db.execSQL("delete from GovernmentDetailInfoMaster where GOVERMENTP_ID=?", new Object[]{MasterId});
		db.close();
	}
    /**
     * Returns the detail rows whose GOVERMENTP_ID equals MasterID, the same key
     * deleteGovermentDeatildata removes by. MasterID is bound as an argument, so quotes in it need
     * no escaping.
     */
    public List<GovernmentDetail> getAllGovermentDeatilData(String MasterID) {
		List<GovernmentDetail> GovermentData = new ArrayList<GovernmentDetail>();
		try
		{
		// Select All Query
		String selectQuery = "SELECT  * FROM GovernmentDetailInfoMaster WHERE GOVERMENTP_ID=?";
	 
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[]{MasterID});
	    // getCount runs the query to count its rows; the value is used only for logging.
	    Log.e("Cursor",cursor.getCount()+"");
	        
		// looping through all rows and adding to list
		try {
			// moveToFirst returns false for an empty result, so the loop body never runs and an
			// empty list comes back. The caller always gets a list, never null.
			if (cursor.moveToFirst()) {
				do {
					GovernmentDetail city_list = new GovernmentDetail();
					// getString returns null for a NULL column, so any setter here may receive
					// null. If a column name is absent from the table, getColumnIndex gives -1 and
					// the read fails. That failure lands in the catch below, and the rows read
					// before it are kept.
					city_list.setGovernment_college_id(cursor.getString(cursor.getColumnIndex("GOVERMENTDETAIL_ID")));
					city_list.setGovernment_college_name(cursor.getString(cursor.getColumnIndex("GOVERMENTDETAIL_NAME")));
					city_list.setGovernment_college_principal(cursor.getString(cursor.getColumnIndex("GOVERMENTDETAIL_PRINCIPAL")));
					city_list.setGovernment_college_city(cursor.getString(cursor.getColumnIndex("GOVERMENTDETAIL_CITY")));
					city_list.setGovernment_college_address(cursor.getString(cursor.getColumnIndex("GOVERMENTDETAIL_ADDRESS")));
					city_list.setGovernment_college_mobile_no(cursor.getString(cursor.getColumnIndex("GOVERMENTDETAIL_MOBILE")));
					city_list.setGovernment_college_phone_no(cursor.getString(cursor.getColumnIndex("GOVERMENTDETAIL_PHONE")));
					city_list.setGovernment_college_email(cursor.getString(cursor.getColumnIndex("GOVERMENTDETAIL_EMAIL")));
					GovermentData.add(city_list);
				} while (cursor.moveToNext());
		  }
		} catch (Exception e) {
			// An ordinary exception in the loop is swallowed here. Execution then falls through to
			// close the cursor and database, and the method returns the rows read so far instead
			// of failing.
			e.printStackTrace();
		} catch (Throwable t) {
			// release cursor and database before passing a fatal error on
			cursor.close();
			db.close();
			throw t;
		}
		cursor.close();
	    
		db.close();
		} catch (Exception ex) {
			// Reached when opening the database or running the query fails. The list then stays
			// empty and is still returned.
			Log.e("Error", ex.getMessage().toLowerCase());
		}
		return GovermentData;
	}
    
    /**
     * Appends one AffiliatedInfoMaster row per element without clearing the table first. Calling
     * it twice with the same list stores the rows twice unless a constraint rejects them, so
     * deleteAffiliateddata is the way to replace the set.
     */
    public void addAllAffiliatedData(List<Affiliated> Affiliated) 
    {
			SQLiteDatabase db=this.getWritableDatabase();
			try
		    {
		    // An empty list writes nothing; the database is only opened and closed.
		    for (int i = 0; i < Affiliated.size(); i++) 
		    {
		    	ContentValues values = new ContentValues();
		    	
		    	Affiliated cityVo   = Affiliated.get(i);
		    	values.put("AFFILATED_ID", cityVo.getCity_id());
		    	values.put("AFFILATED_NAME", cityVo.getCity_name());
		    	
				// No transaction wraps the loop, so each insert commits on its own. If the table
				// rejects a row, insertOrThrow throws, the rest of the list is skipped, and rows
				// already written stay.
				db.insertOrThrow("AffiliatedInfoMaster", null, values);        
		    }
		    db.close();
		  }
		catch(Exception e)
		{
			Log.e("Problem", e +" ");
		}
	}
    public void deleteAffiliateddata()
	{
		SQLiteDatabase db=this.getWritableDatabase();
			
		// Removes every master row; rows in AffiliatedDetailInfoMaster stay.
		db.execSQL("delete from AffiliatedInfoMaster");
		db.close();
	}
    /**
     * Reads every row of AffiliatedInfoMaster in table order; the query has no ORDER BY.
     */
    public List<Affiliated> getAllAffiliateData() {
		List<Affiliated> AffiliatedData = new ArrayList<Affiliated>();
		try
		{
		// Select All Query
		String selectQuery = "SELECT  * FROM AffiliatedInfoMaster";
	 
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
	    Log.e("Cursor",cursor.getCount()+"");
	        
		// looping through all rows and adding to list
		try {
			if (cursor.moveToFirst()) {
				do {
					Affiliated city_list = new Affiliated();
					city_list.setCity_id(cursor.getString(cursor.getColumnIndex("AFFILATED_ID")));
					city_list.setCity_name(cursor.getString(cursor.getColumnIndex("AFFILATED_NAME")));
					AffiliatedData.add(city_list);
				} while (cursor.moveToNext());
		  }
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable t) {
			// release cursor and database before passing a fatal error on
			cursor.close();
			db.close();
			throw t;
		}
		cursor.close();
	    
		db.close();
		} catch (Exception ex) {
			Log.e("Error", ex.getMessage().toLowerCase());
		}
		return AffiliatedData;
	}
    
    /**
     * Writes each element as a detail row under mainID. Rows already stored under that id are
     * kept, so deleteAffiliatedDeatildata must run first to replace them.
     */
    public void addAllAffiliatedDeatilData(List<AffiliatedDetail> AffiliatedDetail, String mainID) 
    {
			SQLiteDatabase db=this.getWritableDatabase();
			try
		    {
		    for (int i = 0; i < AffiliatedDetail.size(); i++) 
		    {
		    	ContentValues values = new ContentValues();
		    	
		    	AffiliatedDetail cityVo   = AffiliatedDetail.get(i);
		    	
		    	// Every row from this call gets the same mainID as its parent key, and later reads
		    	// and deletes select on this column.
		    	values.put("AFFILATEDP_ID", mainID);
		    	values.put("AFFILATEDDETAIL_ID", cityVo.getaffiliated_college_id());
		    	values.put("AFFILATEDDETAIL_NAME", cityVo.getaffiliated_college_name());
		    	values.put("AFFILATEDDETAIL_PRINCIPAL", cityVo.getaffiliated_college_principal());
		    	values.put("AFFILATEDDETAIL_CITY", cityVo.getaffiliated_college_city());
		    	values.put("AFFILATEDDETAIL_ADDRESS", cityVo.getaffiliated_college_address());
		    	values.put("AFFILATEDDETAIL_MOBILE", cityVo.getaffiliated_college_mobile_no());
		    	values.put("AFFILATEDDETAIL_PHONE", cityVo.getaffiliated_college_phone_no());
		    	values.put("AFFILATEDDETAIL_EMAIL", cityVo.getaffiliated_college_email());
		    	
				db.insertOrThrow("AffiliatedDetailInfoMaster", null, values);        
		    }
		    db.close();
		  }
		catch(Exception e)
		{
			Log.e("Problem", e +" ");
		}
	}
    public void deleteAffiliatedDeatildata(String MasterId)
	{
		SQLiteDatabase db=this.getWritableDatabase();
			
		db.execSQL("delete from AffiliatedDetailInfoMaster where AFFILATEDP_ID=?", new Object[]{MasterId});
		db.close();
	}
    /**
     * Same read pattern as the government details, filtered on AFFILATEDP_ID.
     */
    public List<AffiliatedDetail> getAllAffiliatedDeatilData(String MasterID) {
		List<AffiliatedDetail> AffiliatedDetailData = new ArrayList<AffiliatedDetail>();
		try
		{
		// Select All Query
		String selectQuery = "SELECT  * FROM AffiliatedDetailInfoMaster WHERE AFFILATEDP_ID=?";
	 
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[]{MasterID});
	    Log.e("Cursor",cursor.getCount()+"");
	        
		// looping through all rows and adding to list
		try {
			if (cursor.moveToFirst()) {
				do {
					AffiliatedDetail city_list = new AffiliatedDetail();
					city_list.setaffiliated_college_id(cursor.getString(cursor.getColumnIndex("AFFILATEDDETAIL_ID")));
					city_list.setaffiliated_college_name(cursor.getString(cursor.getColumnIndex("AFFILATEDDETAIL_NAME")));
					city_list.setaffiliated_college_principal(cursor.getString(cursor.getColumnIndex("AFFILATEDDETAIL_PRINCIPAL")));
					city_list.setaffiliated_college_city(cursor.getString(cursor.getColumnIndex("AFFILATEDDETAIL_CITY")));
					city_list.setaffiliated_college_address(cursor.getString(cursor.getColumnIndex("AFFILATEDDETAIL_ADDRESS")));
					city_list.setaffiliated_college_mobile_no(cursor.getString(cursor.getColumnIndex("AFFILATEDDETAIL_MOBILE")));
					city_list.setaffiliated_college_phone_no(cursor.getString(cursor.getColumnIndex("AFFILATEDDETAIL_PHONE")));
					city_list.setaffiliated_college_email(cursor.getString(cursor.getColumnIndex("AFFILATEDDETAIL_EMAIL")));
					AffiliatedDetailData.add(city_list);
				} while (cursor.moveToNext());
				}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable t) {
			// release cursor and database before passing a fatal error on
			cursor.close();
			db.close();
			throw t;
		}
		cursor.close();
	    
		db.close();
		} catch (Exception ex) {
			Log.e("Error", ex.getMessage().toLowerCase());
		}
		return AffiliatedDetailData;
	}
    /**
     * Appends SelfFinanceInfoMaster rows without clearing the table; deleteSelfFinancedata clears
     * it.
     */
    public void addAllSelfFinanceData(List<SelfFinance> SelfFinance) 
    {
			SQLiteDatabase db=this.getWritableDatabase();
			try
		    {
		    for (int i = 0; i < SelfFinance.size(); i++) 
		    {
		    	ContentValues values = new ContentValues();
		    	
		    	SelfFinance cityVo   = SelfFinance.get(i);
		    	values.put("SELFFINANCE_ID", cityVo.getCity_id());
		    	values.put("SELFFINANCE_NAME", cityVo.getCity_name());
		    	
				db.insertOrThrow("SelfFinanceInfoMaster", null, values);        
		    }
		    db.close();
		  }
		catch(Exception e)
		{
			Log.e("Problem", e +" ");
		}
	}
    public void deleteSelfFinancedata()
	{
		SQLiteDatabase db=this.getWritableDatabase();
			
		// Clears all self-finance master rows; the detail rows stay.
		db.execSQL("delete from SelfFinanceInfoMaster");
		db.close();
	}
    public List<SelfFinance> getAllSelfFinanceData() {
		List<SelfFinance> SelfFinanceData = new ArrayList<SelfFinance>();
		try
		{
		// Select All Query
		String selectQuery = "SELECT  * FROM SelfFinanceInfoMaster";
	 
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
	    Log.e("Cursor",cursor.getCount()+"");
	        
		// looping through all rows and adding to list
		try {
			if (cursor.moveToFirst()) {
				do {
					SelfFinance city_list = new SelfFinance();
					city_list.setCity_id(cursor.getString(cursor.getColumnIndex("SELFFINANCE_ID")));
					city_list.setCity_name(cursor.getString(cursor.getColumnIndex("SELFFINANCE_NAME")));
					SelfFinanceData.add(city_list);
				} while (cursor.moveToNext());
		  }
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable t) {
			// release cursor and database before passing a fatal error on
			cursor.close();
			db.close();
			throw t;
		}
		cursor.close();
	    
		db.close();
		} catch (Exception ex) {
			Log.e("Error", ex.getMessage().toLowerCase());
		}
		return SelfFinanceData;
	}
    /**
     * Detail rows are keyed by mainID in SELFFINANCEP_ID and append to any rows already stored
     * under that id.
     */
    public void addAllSelfFinanceDeatilData(List<SelfFinanceDetail> SelfFinanceDetail, String mainID) 
    {
			SQLiteDatabase db=this.getWritableDatabase();
			try
		    {
		    for (int i = 0; i < SelfFinanceDetail.size(); i++) 
		    {
		    	ContentValues values = new ContentValues();
		    	
		    	SelfFinanceDetail cityVo   = SelfFinanceDetail.get(i);
		    	
		    	values.put("SELFFINANCEP_ID", mainID);
		    	values.put("SELFFINANCEDETAIL_ID", cityVo.getself_finance_college_id());
		    	values.put("SELFFINANCEDETAIL_NAME", cityVo.getself_finance_college_name());
		    	values.put("SELFFINANCEDETAIL_PRINCIPAL", cityVo.getself_finance_college_principal());
		    	values.put("SELFFINANCEDETAIL_CITY", cityVo.getself_finance_college_city());
		    	values.put("SELFFINANCEDETAIL_ADDRESS", cityVo.getself_finance_college_address());
		    	values.put("SELFFINANCEDETAIL_MOBILE", cityVo.getself_finance_college_mobile_no());
		    	values.put("SELFFINANCEDETAIL_PHONE", cityVo.getself_finance_college_phone_no());
		    	values.put("SELFFINANCEDETAIL_EMAIL", cityVo.getself_finance_college_email());
		    	
				db.insertOrThrow("SelfFinanceDetailInfoMaster", null, values);        
		    }
		    db.close();
		  }
		catch(Exception e)
		{
			Log.e("Problem", e +" ");
		}
	}
    public void deleteSelfFinanceDeatildata(String MasterId)
	{
		SQLiteDatabase db=this.getWritableDatabase();
			
		db.execSQL("delete from SelfFinanceDetailInfoMaster where SELFFINANCEP_ID=?", new Object[]{MasterId});
		db.close();
	}
    /**
     * Returns only the rows stored under MasterID; an id with no rows yields an empty list.
     */
    public List<SelfFinanceDetail> getAllSelfFinanceDeatilData(String MasterID) {
		List<SelfFinanceDetail> SelfFinanceDetailData = new ArrayList<SelfFinanceDetail>();
		try
		{
		// Select All Query
		String selectQuery = "SELECT  * FROM SelfFinanceDetailInfoMaster WHERE SELFFINANCEP_ID=?";
	 
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[]{MasterID});
	    Log.e("Cursor",cursor.getCount()+"");
	        
		// looping through all rows and adding to list
		try {
			if (cursor.moveToFirst()) {
				do {
					SelfFinanceDetail city_list = new SelfFinanceDetail();
					city_list.setself_finance_college_id(cursor.getString(cursor.getColumnIndex("SELFFINANCEDETAIL_ID")));
					city_list.setself_finance_college_name(cursor.getString(cursor.getColumnIndex("SELFFINANCEDETAIL_NAME")));
					city_list.setself_finance_college_principal(cursor.getString(cursor.getColumnIndex("SELFFINANCEDETAIL_PRINCIPAL")));
					city_list.setself_finance_college_city(cursor.getString(cursor.getColumnIndex("SELFFINANCEDETAIL_CITY")));
					city_list.setself_finance_college_address(cursor.getString(cursor.getColumnIndex("SELFFINANCEDETAIL_ADDRESS")));
					city_list.setself_finance_college_mobile_no(cursor.getString(cursor.getColumnIndex("SELFFINANCEDETAIL_MOBILE")));
					city_list.setself_finance_college_phone_no(cursor.getString(cursor.getColumnIndex("SELFFINANCEDETAIL_PHONE")));
					city_list.setself_finance_college_email(cursor.getString(cursor.getColumnIndex("SELFFINANCEDETAIL_EMAIL")));
					SelfFinanceDetailData.add(city_list);
				} while (cursor.moveToNext());
				}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable t) {
			// release cursor and database before passing a fatal error on
			cursor.close();
			db.close();
			throw t;
		}
		cursor.close();
	    
		db.close();
		} catch (Exception ex) {
			Log.e("Error", ex.getMessage().toLowerCase());
		}
		return SelfFinanceDetailData;
	}
    /**
     * Appends PGInfoMaster rows without clearing the table; deletePGdata clears it.
     */
    public void addAllPGData(List<PG> PG) 
    {
			SQLiteDatabase db=this.getWritableDatabase();
			try
		    {
		    for (int i = 0; i < PG.size(); i++) 
		    {
		    	ContentValues values = new ContentValues();
		    	
		    	PG cityVo   = PG.get(i);
		    	values.put("PG_ID", cityVo.getCity_id());
		    	values.put("PG_NAME", cityVo.getCity_name());
		    	
				db.insertOrThrow("PGInfoMaster", null, values);        
		    }
		    db.close();
		  }
		catch(Exception e)
		{
			Log.e("Problem", e +" ");
		}
	}
    public void deletePGdata()
	{
		SQLiteDatabase db=this.getWritableDatabase();
			
		// Clears all PG master rows; PGDetailInfoMaster is untouched.
		db.execSQL("delete from PGInfoMaster");
		db.close();
	}
    public List<PG> getAllPGData() {
		List<PG> PGData = new ArrayList<PG>();
		try
		{
		// Select All Query
		String selectQuery = "SELECT  * FROM PGInfoMaster";
	 
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
	    Log.e("Cursor",cursor.getCount()+"");
	        
		// looping through all rows and adding to list
		try {
			if (cursor.moveToFirst()) {
				do {
					PG city_list = new PG();
					city_list.setCity_id(cursor.getString(cursor.getColumnIndex("PG_ID")));
					city_list.setCity_name(cursor.getString(cursor.getColumnIndex("PG_NAME")));
					PGData.add(city_list);
				} while (cursor.moveToNext());
		  }
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable t) {
			// release cursor and database before passing a fatal error on
			cursor.close();
			db.close();
			throw t;
		}
		cursor.close();
	    
		db.close();
		} catch (Exception ex) {
			Log.e("Error", ex.getMessage().toLowerCase());
		}
		return PGData;
	}
    /**
     * Detail rows are keyed by mainID in PGP_ID and append to any rows already stored under that
     * id.
     */
    public void addAllPGDeatilData(List<PGDetail> PGDetail, String mainID) 
    {
			SQLiteDatabase db=this.getWritableDatabase();
			try
		    {
		    for (int i = 0; i < PGDetail.size(); i++) 
		    {
		    	ContentValues values = new ContentValues();
		    	
		    	PGDetail cityVo   = PGDetail.get(i);
		    	
		    	values.put("PGP_ID", mainID);
		    	values.put("PGDETAIL_ID", cityVo.getpg_college_id());
		    	values.put("PGDETAIL_NAME", cityVo.getpg_college_name());
		    	values.put("PGDETAIL_PRINCIPAL", cityVo.getpg_college_principal());
		    	values.put("PGDETAIL_CITY", cityVo.getpg_college_city());
		    	values.put("PGDETAIL_ADDRESS", cityVo.getpg_college_address());
		    	values.put("PGDETAIL_MOBILE", cityVo.getpg_college_mobile_no());
		    	values.put("PGDETAIL_PHONE", cityVo.getpg_college_phone_no());
		    	values.put("PGDETAIL_EMAIL", cityVo.getpg_college_email());
		    	
				db.insertOrThrow("PGDetailInfoMaster", null, values);        
		    }
		    db.close();
		  }
		catch(Exception e)
		{
			Log.e("Problem", e +" ");
		}
	}
    
    public void deletePGDeatildata(String MasterId)
	{
		SQLiteDatabase db=this.getWritableDatabase();
			
		db.execSQL("delete from PGDetailInfoMaster where PGP_ID=?", new Object[]{MasterId});
		db.close();
	}
    /**
     * Returns the PG detail rows stored under MasterID, in table order.
     */
    public List<PGDetail> getAllPGDeatilData(String MasterID) {
		List<PGDetail> PGDetailData = new ArrayList<PGDetail>();
		try
		{
		// Select All Query
		String selectQuery = "SELECT  * FROM PGDetailInfoMaster WHERE PGP_ID=?";
	 
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[]{MasterID});
	    Log.e("Cursor",cursor.getCount()+"");
	        
		// looping through all rows and adding to list
		try {
			if (cursor.moveToFirst()) {
				do {
					PGDetail city_list = new PGDetail();
					city_list.setpg_college_id(cursor.getString(cursor.getColumnIndex("PGDETAIL_ID")));
					city_list.setpg_college_name(cursor.getString(cursor.getColumnIndex("PGDETAIL_NAME")));
					city_list.setpg_college_principal(cursor.getString(cursor.getColumnIndex("PGDETAIL_PRINCIPAL")));
					city_list.setpg_college_city(cursor.getString(cursor.getColumnIndex("PGDETAIL_CITY")));
					city_list.setpg_college_address(cursor.getString(cursor.getColumnIndex("PGDETAIL_ADDRESS")));
					city_list.setpg_college_mobile_no(cursor.getString(cursor.getColumnIndex("PGDETAIL_MOBILE")));
					city_list.setpg_college_phone_no(cursor.getString(cursor.getColumnIndex("PGDETAIL_PHONE")));
					city_list.setpg_college_email(cursor.getString(cursor.getColumnIndex("PGDETAIL_EMAIL")));
					PGDetailData.add(city_list);
				} while (cursor.moveToNext());
				}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable t) {
			// release cursor and database before passing a fatal error on
			cursor.close();
			db.close();
			throw t;
		}
		cursor.close();
	    
		db.close();
		} catch (Exception ex) {
			Log.e("Error", ex.getMessage().toLowerCase());
		}
		return PGDetailData;
	}
    
   
    /**
     * Writes six columns per element into PressmediaInfoMaster and does not clear the table first.
     * PRESSMEDIA and PRESSMEDIA_NAME come from separate getters and are stored as separate
     * columns.
     */
    public void addAllPressMediaData(List<PressMedia> PressMedia) 
    {
		SQLiteDatabase db=this.getWritableDatabase();
		try
	    {
	    for (int i = 0; i < PressMedia.size(); i++) 
	    {
	    	ContentValues values = new ContentValues();
	    	PressMedia cityVo   = PressMedia.get(i);
	    	
	    	values.put("PRESSMEDIA_ID", cityVo.getpress_media_id());
	    	values.put("PRESSMEDIA", cityVo.getPress_media());
	    	values.put("PRESSMEDIA_NAME", cityVo.getpress_media_name());
	    	values.put("PRESSMEDIA_ADDRESS", cityVo.getpress_media_address());
	    	values.put("PRESSMEDIA_FAX", cityVo.getpress_media_fax());
	    	values.put("PRESSMEDIA_MOBILE", cityVo.getpress_media_mobile());
	    	
			db.insertOrThrow("PressmediaInfoMaster", null, values);        
	    }
	    db.close();
	  }
	catch(Exception e)
	{
		Log.e("Problem", e +" ");
	}
}

    public void deletePressMediadata()
   	{
   		SQLiteDatabase db=this.getWritableDatabase();
   			
   		// Removes every press and media row.
   		db.execSQL("delete from PressmediaInfoMaster");
   		db.close();
   	}

}
