package dao;

/**
 * The feedback SDK's second DAO; nothing in the app reads through it yet.
 */
public interface QuestionDao {
}
