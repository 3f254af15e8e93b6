package com.epson.xp9.common;

import java.util.List;

/**
 * 関数情報クラス
 */
public class FunctionInfo {

	/**
	 * 関数名
	 */
	private String mName;

	/**
	 * 開始行番号 (1から)
	 */
	private int mStartLine;

	/**
	 * 終了行番号 (1から)
	 */
	private int mEndLine;

	/**
	 * リモートファンクションか
	 */
	private boolean mIsRemote;

	/**
	 * リモートファンクション番号 (main:0、main1～main63:1～63)
	 */
	private int mRemoteFuncNumber;

	/**
	 * 引数の有無
	 */
	private boolean mExistParams;

	/**
	 * 引数情報一覧
	 */
	private List<FunctionParamsInfo> mParamsList;

	/**
	 * 引数文字列 (括弧の間)
	 */
	private String mParamText;

	/**
	 * 関数名を取得
	 * @return 関数名
	 */
	public String getName() {
		return mName;
	}

	/**
	 * 関数名を設定
	 * @param name 関数名
	 */
	public void setName(String name) {
		mName = name;
	}

	/**
	 * 開始行番号を取得
	 * @return 開始行番号
	 */
	public int getStartLine() {
		return mStartLine;
	}

	/**
	 * 開始行番号を設定
	 * @param startLine 開始行番号
	 */
	public void setStartLine(int startLine) {
		mStartLine = startLine;
	}

	/**
	 * 終了行番号を取得
	 * @return 終了行番号
	 */
	public int getEndLine() {
		return mEndLine;
	}

	/**
	 * 終了行番号を設定
	 * @param endLine 終了行番号
	 */
	public void setEndLine(int endLine) {
		mEndLine = endLine;
	}

	/**
	 * リモートファンクションかを取得
	 * @return true:リモートファンクション、false:それ以外
	 */
	public boolean isIsRemote() {
		return mIsRemote;
	}

	/**
	 * リモートファンクションかを設定
	 * @param isRemote true:リモートファンクション
	 */
	public void setIsRemote(boolean isRemote) {
		mIsRemote = isRemote;
	}

	/**
	 * リモートファンクション番号を取得
	 * @return リモートファンクション番号
	 */
	public int getRemoteFuncNumber() {
		return mRemoteFuncNumber;
	}

	/**
	 * リモートファンクション番号を設定
	 * @param remoteFuncNumber リモートファンクション番号
	 */
	public void setRemoteFuncNumber(int remoteFuncNumber) {
		mRemoteFuncNumber = remoteFuncNumber;
	}

	/**
	 * 引数の有無を取得
	 * @return true:引数あり
	 */
	public boolean isExistParams() {
		return mExistParams;
	}

	/**
	 * 引数の有無を設定
	 * @param existParams true:引数あり
	 */
	public void setExistParams(boolean existParams) {
		mExistParams = existParams;
	}

	/**
	 * 引数情報一覧を取得
	 * @return 引数情報一覧 (引数なしの場合はnull)
	 */
	public List<FunctionParamsInfo> getParamsList() {
		return mParamsList;
	}

	/**
	 * 引数情報一覧を設定
	 * @param paramsList 引数情報一覧
	 */
	public void setParamsList(List<FunctionParamsInfo> paramsList) {
		mParamsList = paramsList;
	}

	/**
	 * 引数文字列を取得
	 * @return 引数文字列 (引数なしの場合はnull)
	 */
	public String getParamText() {
		return mParamText;
	}

	/**
	 * 引数文字列を設定
	 * @param paramText 引数文字列
	 */
	public void setParamText(String paramText) {
		mParamText = paramText;
	}

	/**
	 * 関数パラメータ情報クラス
	 */
	public static class FunctionParamsInfo {

		/**
		 * 参照渡しの指定
		 */
		private static final String BY_REF = "ByRef";

		/**
		 * 型指定の区切り
		 */
		private static final String AS = "As";

		/**
		 * 引数名
		 */
		private String mName;

		/**
		 * 型名 (型指定なしの場合は空文字)
		 */
		private String mType;

		/**
		 * 引数1個分の文字列 (例:「a As Integer」「ByRef b() As Real」) から情報を生成
		 * @param text 引数文字列
		 * @return パラメータ情報 ※空白のみの場合はnullで返す
		 */
		public static FunctionParamsInfo createParamInfo(String text) {
			String[] words = text.trim().split("\\s+");
			if(words[0].length() == 0) {
				return null;
			}

			int index = 0;
			if(words[0].equalsIgnoreCase(BY_REF) && words.length > 1) {
				index = 1;
			}

			// 配列の括弧は引数名に含めない
			String name = words[index];
			if(name.contains("(")) {
				name = name.substring(0, name.indexOf("("));
			}

			FunctionParamsInfo info = new FunctionParamsInfo();
			info.mName = name;
			info.mType = "";
			for(int i = index + 1; i + 1 < words.length; i++) {
				if(words[i].equalsIgnoreCase(AS)) {
					info.mType = words[i + 1];
					break;
				}
			}
			return info;
		}

		/**
		 * 引数名を取得
		 * @return 引数名
		 */
		public String getName() {
			return mName;
		}

		/**
		 * 型名を取得
		 * @return 型名 (型指定なしの場合は空文字)
		 */
		public String getType() {
			return mType;
		}
	}
}
