/*
 * Holds one SQL string and its bind arguments, which DatabaseHelper.executeBatch runs one by one.
 */
package com.evsarex.app.core.db;

public class SqlStatement {

	private String sql;

	private Object[] args;

	public String getSql() {
		return sql;
	}

	public void setSql(String sql) {
		this.sql = sql;
	}

	public void setArgs(Object[] args) {
		this.args = args;
	}

	public Object[] getArgs() {
		return args;
	}

}
