/*
 * Refreshes locally cached employees, customer employees, customers, availability statuses, users
 * and meetings in SQLCipher-backed tables from lists supplied by the caller. Each public replace
 * method opens a transaction on the shared dbHelper.database, deletes the rows being replaced and
 * then passes each item to a static bind helper. The bind helper clears one reusable compiled
 * INSERT, fills its placeholders through the bindIndex cursor and executes it. endTransaction runs
 * in a finally block and commits only when setTransactionSuccessful was reached. Bind helpers must
 * bind values in exactly the column order of their SQL text, because positions alone link values
 * to columns.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.user;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.sdk.meet.impl.MeetImpl;
import com.belrazo.sdk.meet.model.Meet;

import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.ReturnCode;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.database.CompiledStatement;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.AvailableStatus;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ContactModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.Meets;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.DateAndTime;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Contacts;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Employees;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ScheduleMeetInfo;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Users;

import net.zetetic.database.sqlcipher.SQLiteStatement;

public final class LocalDatabaseWriter extends BaseDao {
	// Deletes every row when neither column nor value is given, else the rows whose column equals the value.
	public final void deleteRows(String tableName, String attributeName, String attributeValue) {
		try {
			// The filtered branch runs when either argument is non-null, e.g. ("SCHEDULE_MEETS",
			// "session_key", "k1") deletes with where "session_key= ?" and argument "k1"; only
			// (null, null) clears the whole table.
			if (attributeValue != null || attributeName != null) {
				dbHelper.delete(tableName, attributeName + "= ?", new String[] {attributeValue});
			} else {
				dbHelper.delete(tableName, null, null);
			}
		} 
		catch(Exception e) {
			e.printStackTrace();
			// Callers get an unchecked RuntimeException carrying only the original exception's
			// text, not the exception itself as a cause.
			throw new RuntimeException(e.toString());
		} 
	}

	public final void replaceCustomerEmployees(Employees.Data employees) {
		// Twelve placeholders, filled by bindCustomerEmployee as ten shared employee columns plus
		// first_name and avail_status_name.
		CompiledStatement statement = new CompiledStatement(dbHelper.database, "INSERT INTO CUSTOMER_EMPLOYEE" + "(role_name,avail_status_id,"
		+ "unique_id,avail_status_display_name,user_id,role_id,profile_url,role_display_name,"
		+ "last_name,belrazo_on_boarded,first_name,avail_status_name) VALUES (?,?,?,?,?,?,?,?,?,?,?,?);");
		try {
			// The transaction is begun before the table is emptied, so the delete and every insert
			// share one commit point.
			dbHelper.database.beginTransaction();
			deleteRows("CUSTOMER_EMPLOYEE",null,null);			
			for (EmployeeModel employee : employees.getEmployees()) {
				bindCustomerEmployee(employee,statement);
			}
			// Reached only after every employee has been inserted, so an SQLException partway
			// through leaves the transaction unmarked and endTransaction does not commit it.
			dbHelper.database.setTransactionSuccessful();
		}
		catch(SQLException e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		} 
		finally {
			// Runs on both success and failure; the statement is closed before the transaction
			// ends.
			statement.close();
			dbHelper.database.endTransaction();
		}  
	}   

	public final void replaceEmployees(Employees.Data data) {
		// Twenty-two placeholders: bindEmployee binds the ten shared head columns, then twelve
		// EMPLOYEE-only columns in this order.
		CompiledStatement statement = new CompiledStatement(dbHelper.database, "INSERT INTO EMPLOYEE(role_name,avail_status_id,"
		+ "unique_id,avail_status_display_name,user_id,role_id,profile_url,"
		+ "role_display_name,last_name,belrazo_on_boarded,is_connected,first_name,avail_status_name,"
        + "status_remarks,ooo_to_date,ooo_from_date,external_id,category,status_color_code,email,phone,binder_id) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);");
		try {
			dbHelper.database.beginTransaction();
			deleteRows("EMPLOYEE",null,null);
			for (EmployeeModel employee : data.getEmployees()) {
				bindEmployee(employee,statement);
			}
			dbHelper.database.setTransactionSuccessful();
		}
		catch(SQLException e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		} 
		finally {
			statement.close();
			dbHelper.database.endTransaction();
		}  
	} 

	public final int replaceCustomers(Contacts contacts) {
		// Nineteen columns; bindContact must bind its values in exactly this sequence.
		CompiledStatement statement = new CompiledStatement(dbHelper.database, "INSERT INTO CUSTOMER(srm_user_id,rm_user_id,pam_name,unique_id,"
		+ "profile_url,customer_number,sub_branch_name,last_name,belrazo_on_boarded,is_connected,"
		+ "branch_code,binder_id,p_account_no,sub_branch_code,branch_name,pam_code,"
		+ "category_name,login_session_status,first_name) "
		+ "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);");

		try {
			dbHelper.database.beginTransaction();
			deleteRows("CUSTOMER",null,null);
			for (ContactModel contact : contacts.getData().getCustomers()) {
				bindContact(contact,statement);
			}
			dbHelper.database.setTransactionSuccessful();
		}
		catch(SQLException e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		} 
		finally {
			statement.close();
			dbHelper.database.endTransaction();
		}  

		// Returned whenever no exception escapes; failures surface as a RuntimeException instead
		// of another code.
		return ReturnCode.R0000;
	}  

	/**
	 * Replaces a single meeting and its invitees; flag chooses between adding a
	 * session-to-calendar mapping row and writing calendarId onto the meeting row.
	 */
	public final void replaceScheduleMeet(ScheduleMeetInfo.Data meet,int calendarId,boolean flag) { 
		CompiledStatement meetSchedule = new CompiledStatement(dbHelper.database, "INSERT OR REPLACE INTO SCHEDULE_MEETS"
		+ "(topic,agenda,session_key,binder_id,status,starts,ends,scheduled_starts,scheduled_ends,"
		+ "participants,total_participants,total_invitees)"
		+ " VALUES (?,?,?,?,?,?,?,?,?,?,?,?);");

		CompiledStatement meetInvitees = new CompiledStatement(dbHelper.database, "INSERT OR REPLACE INTO MEET_INVITIES"
		+ "(session_key,email,name,host,unique_id,id,status)"
		+ " VALUES (?,?,?,?,?,?,?);");

		// Compiled directly rather than wrapped in CompiledStatement, so its two placeholders are
		// bound by explicit index below.
		SQLiteStatement meetAlbum = dbHelper.database.compileStatement("INSERT INTO CALENDAR_MEETID_TABLES"
		+ "(session_key,calendar_id)"  
		+ " VALUES (?,?);");

		try {
			dbHelper.database.beginTransaction();
			// The meeting and its invitees are deleted by session key before reinsertion, so
			// invitees missing from the new data do not survive.
			deleteRows("SCHEDULE_MEETS", "session_key", meet.getSession_key());
			deleteRows("MEET_INVITIES", "session_key", meet.getSession_key());
			bindScheduleMeet(meet,meetSchedule);
			
			// When flag is false, the update stamps calendar_id onto the SCHEDULE_MEETS row that
			// bindScheduleMeet has just inserted, so that insert has to come first.
			if(flag) {   
				meetAlbum.clearBindings();

				int index = 1;

				// A null session key is stored as SQL NULL in the mapping row.
				if (meet.getSession_key() == null) {
					meetAlbum.bindNull(index);
				} else {
					meetAlbum.bindString(index, meet.getSession_key());
				}  

				meetAlbum.bindLong(2,calendarId);
				
				meetAlbum.executeInsert();
			} else {
				ContentValues initialValues = new ContentValues();
				initialValues.put("calendar_id", calendarId);

				// Single quotes in the key are doubled so it stays one SQL string literal; for
				// example O'K becomes 'O''K'.
				String whereClause = "session_key= '" + String.valueOf(meet.getSession_key()).replace("'", "''") + "'";
				dbHelper.update("SCHEDULE_MEETS",initialValues,whereClause);
			} 

			// With no invitee list, no invitee rows are written, and the earlier delete leaves
			// this session with none.
			if(meet.getInvitees() != null) {
				for (Meets.Invitees invitees : meet.getInvitees()) {
					bindInvitee(invitees,meet,meetInvitees);
				}
			}	   
			dbHelper.database.setTransactionSuccessful();
		}
		catch(SQLException e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		} 
		finally {
			meetSchedule.close();
			meetInvitees.close();
			meetAlbum.close();
			dbHelper.database.endTransaction();
		}  
	} 

	/**
	 * Empties USERMASTER and inserts the given user through a new UserDao inside one transaction;
	 * any Exception, not only SQLException, is wrapped and rethrown.
	 */
	public final void replaceUsers(Users user) {  
		UserDao userdao = new UserDao();
		try{
			dbHelper.database.beginTransaction();

			dbHelper.delete("USERMASTER", (String) null, null);

			userdao.insert(user);
			dbHelper.database.setTransactionSuccessful();
		}catch(Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}finally {
			dbHelper.database.endTransaction();
		} 

	} 

	/**
	 * Unlike the other replace methods, this one deletes only the stored rows of the listed meets,
	 * not whole tables, before writing meeting, invitee and date rows for each.
	 */
	public final void replaceMeets(List<Meet> meets) {
		CompiledStatement statement = new CompiledStatement(dbHelper.database, "INSERT OR REPLACE INTO SCHEDULE_MEETS(topic," 
		+ "agenda,session_key,binder_id,status,starts,ends,scheduled_starts,scheduled_ends,total_invitees,playback_url) VALUES (?,?,?,?,?,?,?,?,?,?,?);");

		CompiledStatement statementInvite = new CompiledStatement(dbHelper.database, "INSERT OR REPLACE INTO MEET_INVITIES"
	 	+ "(session_key,email,name,host,unique_id,id,status)"
		+ " VALUES (?,?,?,?,?,?,?);");

		CompiledStatement statementDate = new CompiledStatement(dbHelper.database, "INSERT OR REPLACE INTO"
		+ " MEETDATES(session_key,scheduled_starts) VALUES (?,?);");

		try {
			dbHelper.database.beginTransaction();
			int delete =  deleteStaleMeets(meets);

			// The inserts run and the transaction is marked successful only when deleteStaleMeets
			// returns 0; otherwise endTransaction ends it uncommitted, with nothing inserted.
			if(delete  == 0) {
				for (Meet meet : meets) {
					bindMeet(meet,statement);

					// Each Meet must be a MeetImpl, or the cast throws ClassCastException; its
					// binder, when present, supplies the invitees.
					UserBinder serverBinder = ((MeetImpl)meet).getUserBinder();

					if (serverBinder != null) {
						// Each binder member becomes one MEET_INVITIES row keyed by the meet's ID.
						for (BinderMember member : serverBinder.getInnerBinder().getMembers()) {
							bindMeetInvitee(member,meet,statementInvite);
						}
					}

					bindMeetDate(meet,statementDate);
				}
				dbHelper.database.setTransactionSuccessful();
			}
		}
		catch(SQLException e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		} 
		finally {
			statement.close();
			statementInvite.close();
			statementDate.close();
			dbHelper.database.endTransaction();
		}  
	} 	

	public final void replaceAvailableStatuses(List<AvailableStatus> availableStatus) {
		CompiledStatement statement = new CompiledStatement(dbHelper.database,  "INSERT INTO "
		+ "AVAILABLE_STATUS(avail_status_id,status_color_code,avail_status_display_name,"
		+ "avail_status_name,en,zh_Hant,zh_Hans) "  
		+ "VALUES (?,?,?,?,?,?,?);");
		try {
			dbHelper.database.beginTransaction();
			// The whole status table is replaced, so statuses absent from the new list disappear.
			deleteRows("AVAILABLE_STATUS",null,null);
			for (AvailableStatus status : availableStatus) {
				bindAvailableStatus(status,statement);
			}
			dbHelper.database.setTransactionSuccessful();
		}
		catch(SQLException e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		} 
		finally {
			statement.close();
			dbHelper.database.endTransaction();
		}  
	}

	public static void bindAvailableStatus(AvailableStatus status, CompiledStatement statement) { 

		// clearBindings resets every placeholder to NULL, so any position the code skips is stored
		// as NULL.
		statement.statement.clearBindings();

		// Resetting the cursor makes each row start at column 1 of the reused statement.
		statement.bindIndex = 1;

		statement.bindString(status.getAvail_status_id());
		statement.bindString(status.getStatus_color_code());
		statement.bindString(status.getAvail_status_display_name());
		statement.bindString(status.getAvail_status_name());
		// The three localized names come from the nested status configuration, in the en, zh_Hant,
		// zh_Hans column order.
		statement.bindString(status.getAvail_status_conf().getEn());
		statement.bindString(status.getAvail_status_conf().getZh_Hant());
		statement.bindString(status.getAvail_status_conf().getZh_Hans());

		statement.statement.executeInsert();
	}

	public static void bindMeet(Meet meet,CompiledStatement statement) {
		statement.statement.clearBindings();
		statement.bindIndex = 1;

		statement.bindString(meet.getTopic());
		statement.bindString(meet.getAgenda());
		statement.bindString(meet.getID());
		UserBinder userBinder = ((MeetImpl)meet).getUserBinder();
		if (userBinder != null) {
			statement.bindString(userBinder.getBinderId());
		} else {
			// Without a UserBinder the binder_id position is skipped and stays NULL.
			statement.bindIndex++;
		}
		// Status is derived in order: in progress gives SESSION_STARTED; otherwise a non-zero end
		// time gives SESSION_ENDED; a meet not in progress with end time 0 gives
		// SESSION_SCHEDULED.
		statement.bindString(meet.isInProgress() ? "SESSION_STARTED" : meet.getEndTime() != 0 ? "SESSION_ENDED" : "SESSION_SCHEDULED");
		statement.bindString(DateAndTime.converToGMT(meet.getStartTime()));
		statement.bindString(DateAndTime.converToGMT(meet.getEndTime()));
		statement.bindString(DateAndTime.converToGMT(meet.getScheduleStartTime()));  
		statement.bindString(DateAndTime.converToGMT(meet.getScheduleEndTime()));

		// total_invitees holds the member count, e.g. 3 members store 3; a null member list leaves
		// it NULL.
		if (meet.getMembers() != null) {
			int membersSize = meet.getMembers().size();
			statement.statement.bindLong(statement.bindIndex++, membersSize);
		} else {
			statement.bindIndex++;
		}

		String mp4 = meet.getMeetRecordingUrl();
		// A null or empty recording URL leaves playback_url NULL, and because the insert is INSERT
		// OR REPLACE the whole row, including any earlier URL, is rewritten.
		if(!TextUtils.isEmpty(mp4)) {
			statement.bindString(mp4);
		}

		statement.statement.executeInsert();
	}

	public static void bindMeetInvitee(BinderMember member,Meet meet,CompiledStatement statement) {
		statement.statement.clearBindings();
		statement.bindIndex = 1;

		statement.bindString(meet.getID()); 
		statement.bindString(member.getEmail()); 
		statement.bindString(member.getFirstName()); 

		// The host flag compares unique ids with TextUtils.equals, which also counts two nulls as
		// equal, and is stored as 1 or 0.
		boolean isHost = TextUtils.equals(member.getUniqueId(),meet.getHost().getUniqueId());
		statement.statement.bindLong(statement.bindIndex++, isHost?1:0);

		try {
			// A failure binding the unique id is printed and the remaining columns are still
			// bound.
			statement.bindString(member.getUniqueId());
		} catch (Exception e) {
			e.printStackTrace();
		}  

		statement.bindString(member.getUserId()); 

		// Status 0 is stored as ACCEPTED/ADDED and 10 as INVITED; any other value leaves the
		// status column NULL.
		switch (member.getStatus()) {
			
			case 0: 
				statement.bindString("ACCEPTED/ADDED");
				break;
				
			case 10: 
				statement.bindString("INVITED");
				break;
		}

		statement.statement.executeInsert();
	}  	   

	public static void bindMeetDate(Meet meet,CompiledStatement statement) {
		statement.statement.clearBindings();
		statement.bindIndex = 1;

		statement.bindString(meet.getID());  

		// The scheduled start is preferred; a scheduled start of 0 falls back to the actual start
		// time, both converted by DateAndTime.convertoLocalCalendar.
		if(meet.getScheduleStartTime() != 0) {
			statement.bindString(DateAndTime.convertoLocalCalendar(meet.getScheduleStartTime()));
		} else {
			statement.bindString(DateAndTime.convertoLocalCalendar(meet.getStartTime()));
		}  

		statement.statement.executeInsert();
	}

	public static void bindScheduleMeet(ScheduleMeetInfo.Data meet,CompiledStatement statement) {
		statement.statement.clearBindings();
		statement.bindIndex = 1;

		statement.bindString(meet.getTopic());
		statement.bindString(meet.getAgenda());
		statement.bindString(meet.getSession_key());
		statement.bindString(meet.getBinder_id());
		statement.bindString(meet.getStatus());

		// Start and end times, actual and scheduled, are stored as text produced by
		// DateAndTime.converToGMT.
		statement.bindString(DateAndTime.converToGMT(meet.getStarts()));
		statement.bindString(DateAndTime.converToGMT(meet.getEnds()));
		statement.bindString(DateAndTime.converToGMT(meet.getScheduled_starts()));
		statement.bindString(DateAndTime.converToGMT(meet.getScheduled_ends()));

		// The participants column is skipped and stays NULL from clearBindings; the participant
		// and invitee totals follow it as integers.
		statement.bindIndex++;
		int enTotalCount = meet.getTotal_participants();
		statement.statement.bindLong(statement.bindIndex++, enTotalCount);

		int total_invitees = meet.getTotal_invitees();
		statement.statement.bindLong(statement.bindIndex++, total_invitees);

		statement.statement.executeInsert();
	}

	public static void bindInvitee(Meets.Invitees invitees, ScheduleMeetInfo.Data meet, CompiledStatement statement) {
		statement.statement.clearBindings();
		statement.bindIndex = 1;

		statement.bindString(meet.getSession_key()); 
		statement.bindString(invitees.getEmail()); 
		statement.bindString(invitees.getName()); 

		boolean isHost = invitees.isHost();
		// Unlike bindMeetInvitee, the host flag comes directly from the invitee data rather than
		// from comparing ids.
		statement.statement.bindLong(statement.bindIndex++, isHost?1:0);

		try {
			statement.bindString(invitees.getUnique_id());
		} catch (Exception e) {
			e.printStackTrace();
		}  
 
		statement.bindString(invitees.getId()); 

		// The status text is stored as supplied, with no numeric mapping.
		statement.bindString(invitees.getStatus());

		statement.statement.executeInsert();
	}  

	public static void bindContact(ContactModel contact,CompiledStatement statement) {
		statement.statement.clearBindings();
		statement.bindIndex = 1;

		statement.bindString(contact.getSrm_user_id());
		statement.bindString(contact.getRm_user_id());
		statement.bindString(contact.getPam_name());

		try {
			// A failure binding the unique id is printed and binding continues with the following
			// columns.
			statement.bindString(contact.getUnique_id());
		} catch (Exception e) {
			e.printStackTrace();
		}

		statement.bindString(contact.getProfile_url());
		statement.bindString(contact.getCustomer_number());
		statement.bindString(contact.getSub_branch_name());
		statement.bindString(contact.getLast_name());
		statement.bindString(contact.getBelrazo_on_boarded());
		statement.bindString(contact.getIs_connected());
		statement.bindString(contact.getBranch_code());	
		statement.bindString(contact.getBinder_id());
		statement.bindString(contact.getP_account_no());			
		statement.bindString(contact.getSub_branch_code());
		statement.bindString(contact.getBranch_name());
		statement.bindString(contact.getPam_code());
		// The category_name column is filled from getCategory, the eighteenth of the nineteen
		// values.
		statement.bindString(contact.getCategory());
		statement.bindString(contact.getLoginsessionstatus());
		statement.bindString(contact.getFirst_name());

		statement.statement.executeInsert();
	}   

	public static void bindEmployee(EmployeeModel employee, CompiledStatement statement) { 
		// Binds columns one to ten; the twelve binds that follow fill positions eleven through
		// twenty-two of the EMPLOYEE insert.
		bindEmployeeHead(employee, statement);
		statement.bindString(employee.getIs_connected());
		statement.bindString(employee.getFirst_name());
		statement.bindString(employee.getAvail_status_name());
		statement.bindString(employee.getStatus_remarks());

        long ooo_to_date = employee.getOoo_to_date();
        // The out-of-office dates are bound as integers, to-date before from-date, matching the
        // column order in the insert.
        statement.statement.bindLong(statement.bindIndex++,ooo_to_date);

        long ooo_from_date = employee.getOoo_from_date();
        statement.statement.bindLong(statement.bindIndex++,ooo_from_date);

        statement.bindString(employee.getExternal_id());
        statement.bindString(employee.getCategory());
        statement.bindString(employee.getStatus_color_code());
        statement.bindString(employee.getEmail());
        statement.bindString(employee.getPhone_no());
        statement.bindString(employee.getBinder_id());


		statement.statement.executeInsert();
	}   

	private static void bindCustomerEmployee(EmployeeModel employee, CompiledStatement statement) {
		// Ten shared columns plus these two give the twelve values the CUSTOMER_EMPLOYEE insert
		// expects; is_connected is not part of that table's insert.
		bindEmployeeHead(employee, statement);
		statement.bindString(employee.getFirst_name());
		statement.bindString(employee.getAvail_status_name());

		statement.statement.executeInsert();
	}

	/** Binds the first ten columns, which the EMPLOYEE and CUSTOMER_EMPLOYEE inserts share, from index 1. */
	private static void bindEmployeeHead(EmployeeModel employee, CompiledStatement statement) {
		statement.statement.clearBindings();
		statement.bindIndex = 1;

		statement.bindString(employee.getRole_name());
		statement.bindString(employee.getAvail_status_id());

		try {
			statement.bindString(employee.getUnique_id());
		} catch (Exception e) {
			e.printStackTrace();
		}

		statement.bindString(employee.getAvail_status_display_name());
		statement.bindString(employee.getUser_id());
		statement.bindString(employee.getRole_id());
		statement.bindString(employee.getProfile_url());
		statement.bindString(employee.getRole_display_name());
		statement.bindString(employee.getLast_name());
		statement.bindString(employee.getBelrazo_on_boarded());
	}

	/**
	 * Deletes the stored rows of every meet in the list from the meet and meet date tables,
	 * and from the invitee table when the meet has members.
	 * @param meets the meets whose stored rows are removed
	 * @return ReturnCode.R0000
	 */
	public final int deleteStaleMeets(List<Meet> meets) {
		try {
			for (Meet meet : meets) {
				// Each table is first counted for the meet's ID and deleted from only when at
				// least one row matches.
				Cursor query = dbHelper.query("SELECT COUNT(*) FROM SCHEDULE_MEETS where session_key = ?", meet.getID());

				query.moveToFirst();

				int entryCount = query.getInt(0);

				if (entryCount > 0) {
					dbHelper.delete("SCHEDULE_MEETS", "session_key = ?", new String[] {meet.getID()});
				}

				query.close();

				Cursor queryDates = dbHelper.query("SELECT COUNT(*) FROM MEETDATES where session_key = ?", meet.getID());

				queryDates.moveToFirst();

				int enCountDate = queryDates.getInt(0);

				if (enCountDate > 0) {
					dbHelper.delete("MEETDATES", "session_key = ?", new String[] {meet.getID()});
				}

				queryDates.close();

				// Invitee rows are cleared only when the meet has a member list, so a meet with
				// null members keeps its stored invitees.
				if (meet.getMembers() != null) {
					Cursor queryInvities = dbHelper.query("SELECT COUNT(*) FROM MEET_INVITIES where session_key = ?", meet.getID());

					queryInvities.moveToFirst();

					int entryCountInvities = queryInvities.getInt(0);
					if (entryCountInvities > 0) {
						dbHelper.delete("MEET_INVITIES", "session_key = ?", new String[] {meet.getID()});
					}

					queryInvities.close();
				}
			}

			return ReturnCode.R0000;

		} catch (Exception e) {

			// The exception is wrapped without printing, and the enclosing replaceMeets
			// transaction ends uncommitted because setTransactionSuccessful is never reached.
			throw new RuntimeException(e.toString());

		}
	}
}
